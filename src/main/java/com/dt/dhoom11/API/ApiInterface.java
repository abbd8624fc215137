/*
 * Declares the server's GET endpoints as Retrofit calls; Retrofit generates the implementation
 * from an instance such as ApiClient.getClient(), and a returned Call sends nothing until it is
 * executed or enqueued. Classic and over-fantasy endpoints mostly come in pairs, the latter under
 * the overfantasy/ path, and some of those also take overId. The token is passed per call as the
 * Authorization header, so each caller must supply the session's value.
 */
package com.dt.dhoom11.API;

import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.Pojo.JoinedMatches;
import com.dt.dhoom11.Pojo.LeaderboardGetSet;
import com.dt.dhoom11.Pojo.LiveLeaderboardGetSet;
import com.dt.dhoom11.Pojo.MegaWinnersGetSet;
import com.dt.dhoom11.Pojo.NotificationGetSet;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.Pojo.ReferralsGetSet;
import com.dt.dhoom11.Pojo.Scoreboard.ScoreboardGetSet;
import com.dt.dhoom11.Pojo.StatsGetSet;
import com.dt.dhoom11.Pojo.TeamsGetSet;
import com.dt.dhoom11.Pojo.TransactionGetSet;
import com.dt.dhoom11.Pojo.UpcomingMatches;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Retrofit endpoints; every path is relative to Constant.base_url.
 */
public interface ApiInterface {

    /**
     * Classic and quick upcoming matches share the UpcomingMatches response type and differ only
     * in path.
     */
    @GET("getmatches")
    Call<UpcomingMatches> getMatches(@Header("Authorization") String auth);

    @GET("getquickmatches")
    Call<UpcomingMatches> getMatches_quick(@Header("Authorization") String auth);

    /**
     * matchkey selects the match; Retrofit leaves a query parameter out of the URL when its value
     * is null.
     */
    @GET("getallplayers")
    Call<PlayersGetSet> getPlayers(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    @GET("overfantasy/getallplayers")
    Call<PlayersGetSet> getPlayers_overs(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    @GET("getchallenges")
    Call<ChallengesGetSet> getContests(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    /**
     * overId is sent alongside matchkey and narrows the request to one over of the match.
     */
    @GET("overfantasy/getchallenges")
    Call<ChallengesGetSet> getContests_overs(@Header("Authorization") String auth, @Query("matchkey") String matchkey,
                                             @Query("overId") String overId);

    @GET("getmyteams")
    Call<TeamsGetSet> getMyTeams(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    /**
     * Same path as the overload above, with matchchallengeid added as a second query, giving e.g.
     * getmyteams?matchkey=K&matchchallengeid=C.
     */
    @GET("getmyteams")
    Call<TeamsGetSet> getMyTeams(@Header("Authorization") String auth, @Query("matchkey") String matchkey,
                                 @Query("matchchallengeid") String matchchallengeid);

    @GET("myjoinedcontests")
    Call<ChallengesGetSet> myjoinedcontests(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    @GET("overfantasy/myjoinedcontests")
    Call<ChallengesGetSet> myjoinedcontests_overs(@Header("Authorization") String auth, @Query("matchkey") String matchkey,
                                                  @Query("overId") String overId);

    /**
     * skip and limit are sent unchanged as query values, so the caller advances skip from one page
     * to the next.
     */
    @GET("leaderboard")
    Call<LeaderboardGetSet> getLeaderboard_upcoming(@Header("Authorization") String auth, @Query("matchkey") String matchkey,
                                                    @Query("matchchallengeid") String matchchallengeid,
                                                    @Query("skip") int skip, @Query("limit") int limit);

    @GET("overfantasy/leaderboard")
    Call<LeaderboardGetSet> getLeaderboard_upcoming_overs(@Header("Authorization") String auth, @Query("matchkey") String matchkey,
                                                          @Query("matchchallengeid") String matchchallengeid,
                                                          @Query("skip") int skip, @Query("limit") int limit);

    /**
     * The live leaderboard has its own response type, LiveLeaderboardGetSet, distinct from the
     * upcoming one.
     */
    @GET("liveleaderboard")
    Call<LiveLeaderboardGetSet> getLeaderboard_live(@Header("Authorization") String auth, @Query("matchkey") String matchkey,
                                                    @Query("matchchallengeid") String matchchallengeid,
                                                    @Query("skip") int skip, @Query("limit") int limit);

    /**
     * Unlike the upcoming over leaderboard, the live one also takes overId, placed before skip and
     * limit.
     */
    @GET("overfantasy/liveleaderboard")
    Call<LiveLeaderboardGetSet> getLeaderboard_live_overs(@Header("Authorization") String auth, @Query("matchkey") String matchkey,
                                                          @Query("matchchallengeid") String matchchallengeid,
                                                          @Query("overId") String overId,
                                                          @Query("skip") int skip, @Query("limit") int limit);

    /**
     * Joined matches are split by state into three paths, each repeated under overfantasy/ with
     * the same JoinedMatches type.
     */
    @GET("myjoinedmatches_upcoming")
    Call<JoinedMatches> JoinedMatches_upcoming(@Header("Authorization") String auth);

    @GET("myjoinedmatches_live")
    Call<JoinedMatches> JoinedMatches_live(@Header("Authorization") String auth);

    @GET("myjoinedmatches_completed")
    Call<JoinedMatches> JoinedMatches_completed(@Header("Authorization") String auth);

    @GET("overfantasy/myjoinedmatches_upcoming")
    Call<JoinedMatches> JoinedMatches_upcoming_overs(@Header("Authorization") String auth);

    @GET("overfantasy/myjoinedmatches_live")
    Call<JoinedMatches> JoinedMatches_live_overs(@Header("Authorization") String auth);

    @GET("overfantasy/myjoinedmatches_completed")
    Call<JoinedMatches> JoinedMatches_completed_overs(@Header("Authorization") String auth);

    @GET("getscoreboard")
    Call<ScoreboardGetSet> getScoreboard(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    @GET("mytransactions")
    Call<TransactionGetSet> getTransaction(@Header("Authorization") String auth, @Query("type") String type);

    /**
     * The only endpoint here sent without an Authorization header; it takes just the match key.
     */
    @GET("getstats")
    Call<StatsGetSet> getStats(@Query("matchkey") String matchkey);

    @GET("getnotifications")
    Call<NotificationGetSet> getNotification(@Header("Authorization") String auth);

    /**
     * user is sent as an int query value, unlike the string keys used elsewhere.
     */
    @GET("getmegawinners")
    Call<MegaWinnersGetSet> getMegaWinners(@Header("Authorization") String auth, @Query("user") int user);

    @GET("myreferrals")
    Call<ReferralsGetSet> getReferrals(@Header("Authorization") String auth);
}

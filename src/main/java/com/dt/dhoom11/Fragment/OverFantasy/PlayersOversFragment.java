/*
 * Shows one list of players in a ListView and lets the user reorder it by tapping one of three
 * column headers: selection percentage, points or credits. Each tap sorts list2 in place, flips
 * that column's direction field, writes the order key to the static CreateTeamActivity.sortBy,
 * broadcasts the key under the "SortBy" action and sets a fresh PlayerListOversAdapter. The same
 * six keys drive the initial sort in onCreateView and the broadcast receiver. Every instance
 * registered for "SortBy", this one included, re-sorts to the chosen order and updates its header
 * arrows. The receiver is registered in onCreateView and removed in onDestroyView, so it lives
 * only as long as the view.
 */
package com.dt.dhoom11.Fragment.OverFantasy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dt.dhoom11.Activity.CreateTeamActivity;
import com.dt.dhoom11.Adapter.OverFantasy.PlayerListOversAdapter;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlayersOversFragment extends Fragment {

    ListView playersList;
    String TAG = "PlayersFragment";

    /**
     * Only list2 is ever reordered here. list is handed to each adapter untouched, and list1 is
     * only read for a log line.
     */
    ArrayList<PlayersGetSet> list, list1, list2;
    /**
     * Read from the arguments and passed through to every adapter built here, without being used
     * otherwise.
     */
    ArrayList<PlayerPosition> player_position;
    LinearLayout players, points, credits;
    TextView pointsIcon, creditsIcon, playerIcon, selectionText;
    Context context;
    /**
     * Each of these three fields holds the direction of the last sort on its column, and a tap
     * sorts the other way. sortBySelection tracks the selection percentage: "a" means ascending
     * and "z" descending. So the first tap on the players header sorts ascending, while the first
     * tap on points or credits sorts descending.
     */
    String sortByCredit = "asc";
    String sortByPoint = "asc";
    String sortBySelection = "z";
    /**
     * Read once from the arguments, then passed unchanged to each PlayerListOversAdapter
     * constructor along with SportCategory.
     */
    int Max_Players, MaxCredits;
    String title_text;
    SportsData SportCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments are set, the lists stay null. A matching sort in onCreateView, or any
        // later header tap, then calls Collections.sort on a null list2, so supplying the bundle
        // is a precondition for using this fragment.
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList("list");
            list1 = getArguments().getParcelableArrayList("list1");
            list2 = getArguments().getParcelableArrayList("list1");
            title_text = getArguments().getString("text");
            Max_Players = getArguments().getInt("Max_Players");
            MaxCredits = getArguments().getInt("MaxCredits");
            SportCategory = getArguments().getParcelable("SportCategory");
            player_position = getArguments().getParcelableArrayList("player_position");
            // These log lines call size() on list and list1, so both keys must be present whenever
            // a bundle is given.
            AppUtils.showLog(TAG, "list size : " + list.size());
            AppUtils.showLog(TAG, "list1 size : " + list1.size());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_players, container, false);

        // Captured here rather than in onCreate. onDestroyView later reuses it to unregister the
        // receiver, and every adapter built outside the receiver receives it.
        context = getActivity();
        playersList = v.findViewById(R.id.playersList);
        players = v.findViewById(R.id.players);
        points = v.findViewById(R.id.points);
        credits = v.findViewById(R.id.credits);
        playerIcon = v.findViewById(R.id.playerIcon);
        pointsIcon = v.findViewById(R.id.pointsIcon);
        creditsIcon = v.findViewById(R.id.creditsIcon);
        selectionText = v.findViewById(R.id.selectionText);

        selectionText.setText(title_text);

        // Registering here and unregistering in onDestroyView ties the receiver to the header
        // views it writes to. A view rebuilt from the back stack registers again.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter("SortBy"));

        // Restores the last order chosen anywhere, because CreateTeamActivity.sortBy is static and
        // may have been set by a tap in another instance. Only the matching column's direction
        // field is updated, and the other two keep their defaults. A key matching none of the six
        // strings leaves list2 in received order and the arrows as the layout has them. equals is
        // called on sortBy, so it must not be null.
        if (CreateTeamActivity.sortBy.equals("selectionPercentage_desc")) {
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                    // Descending: the comparator returns -1 when ob1 has the larger percentage, so
                    // 40 sorts before 25. Ties return 0, and because Collections.sort is stable,
                    // equal players keep their previous relative order.
                    return ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage() ? -1 :
                            (ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage()) ? 1 : 0;
                }
            });

            pointsIcon.setText("");
            creditsIcon.setText("");
            sortBySelection = "z";
            // Throughout, an up arrow marks a descending order and a down arrow an ascending one.
            // The other two header icons are cleared so that only one column shows a direction.
            playerIcon.setText(Html.fromHtml("&#x2191;"));
        } else if (CreateTeamActivity.sortBy.equals("selectionPercentage_asc")) {
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob2, PlayersGetSet ob1) {
                    // The parameter names are swapped, which makes this ascending. For example,
                    // compare(a=10, b=30) binds ob2=10 and ob1=30; ob1 > ob2 gives -1, so 10 comes
                    // first.
                    return ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage() ? -1 :
                            (ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage()) ? 1 : 0;
                }
            });

            pointsIcon.setText("");
            creditsIcon.setText("");
            sortBySelection = "a";
            playerIcon.setText(Html.fromHtml("&#x2193;"));
        }
        else if (CreateTeamActivity.sortBy.equals("credit_asc")) {
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                    return ob1.getCredit() < ob2.getCredit() ? -1 :
                            (ob1.getCredit() > ob2.getCredit()) ? 1 : 0;
                }
            });

            pointsIcon.setText("");
            playerIcon.setText("");
            // Matching the field to the restored order means the next tap on credits sorts the
            // other way, here descending.
            sortByCredit = "asc";
            creditsIcon.setText(Html.fromHtml("&#x2193;"));
        }
        else if (CreateTeamActivity.sortBy.equals("credit_desc")) {
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                    return ob1.getCredit() > ob2.getCredit() ? -1 :
                            (ob1.getCredit() < ob2.getCredit()) ? 1 : 0;
                }
            });

            pointsIcon.setText("");
            playerIcon.setText("");
            sortByCredit = "desc";
            creditsIcon.setText(Html.fromHtml("&#x2191;"));
        } else if (CreateTeamActivity.sortBy.equals("points_asc")) {
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                    return ob1.getPoints() < ob2.getPoints() ? -1 :
                            (ob1.getPoints() > ob2.getPoints()) ? 1 : 0;
                }
            });

            playerIcon.setText("");
            creditsIcon.setText("");
            sortByPoint = "asc";
            pointsIcon.setText(Html.fromHtml("&#x2193;"));
        }
        else if (CreateTeamActivity.sortBy.equals("points_desc")) {
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                    return ob1.getPoints() > ob2.getPoints() ? -1 :
                            (ob1.getPoints() < ob2.getPoints()) ? 1 : 0;
                }
            });

            playerIcon.setText("");
            creditsIcon.setText("");
            sortByPoint = "desc";
            pointsIcon.setText(Html.fromHtml("&#x2191;"));
        }

        // The adapter is built only after the initial sort, so it starts out showing the restored
        // order.
        playersList.setAdapter(new PlayerListOversAdapter(context, list, list2, Max_Players,player_position, MaxCredits, SportCategory));
        // With sortByPoint at "asc" a tap sorts descending, and otherwise ascending. The new
        // direction is then stored both in the field and in the static key.
        points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerIcon.setText("");
                creditsIcon.setText("");
                if (sortByPoint.equals("asc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPoints() > ob2.getPoints() ? -1 :
                                    (ob1.getPoints() < ob2.getPoints()) ? 1 : 0;
                        }
                    });
                    sortByPoint = "desc";
                    pointsIcon.setText(Html.fromHtml("&#x2191;"));
                    // Writing the static key lets a view created later start with this order in
                    // its onCreateView.
                    CreateTeamActivity.sortBy = "points_desc";
                } else {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPoints() < ob2.getPoints() ? -1 :
                                    (ob1.getPoints() > ob2.getPoints()) ? 1 : 0;
                        }
                    });
                    sortByPoint = "asc";
                    pointsIcon.setText(Html.fromHtml("&#x2193;"));
                    CreateTeamActivity.sortBy = "points_asc";
                }
                // LocalBroadcastManager delivers this to every receiver registered for "SortBy",
                // this fragment's own included. So after the tap, its receiver re-sorts list2 the
                // same way and sets another adapter, while other registered instances follow the
                // new order.
                Intent intent = new Intent("SortBy");
                intent.putExtra("sortBy",CreateTeamActivity.sortBy);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                // A new adapter is set rather than the old one being refreshed, so the ListView
                // redraws from list2 in its newly sorted order.
                playersList.setAdapter(new PlayerListOversAdapter(context, list, list2,
                        Max_Players,player_position, MaxCredits, SportCategory));
            }
        });

        // Mirrors the points header. In the "asc" state, credits 8.5, 9.0 and 7.0 become 9.0, 8.5,
        // 7.0, and the key becomes credit_desc; the next tap reverses this to ascending.
        credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                playerIcon.setText("");
                pointsIcon.setText("");
                // Because the field starts at "asc", the first tap on credits sorts descending,
                // unless onCreateView or the receiver has already set the field.
                if (sortByCredit.equals("asc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getCredit() > ob2.getCredit() ? -1:
                                    (ob1.getCredit() < ob2.getCredit()) ? 1 : 0;
                        }
                    });
                    sortByCredit = "desc";
                    creditsIcon.setText(Html.fromHtml("&#x2191;"));
                    CreateTeamActivity.sortBy = "credit_desc";
                } else {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getCredit() < ob2.getCredit() ? -1:
                                    (ob1.getCredit() > ob2.getCredit()) ? 1 : 0;
                        }
                    });
                    sortByCredit = "asc";
                    creditsIcon.setText(Html.fromHtml("&#x2193;"));
                    CreateTeamActivity.sortBy = "credit_asc";
                }

                Intent intent = new Intent("SortBy");
                intent.putExtra("sortBy",CreateTeamActivity.sortBy);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                playersList.setAdapter(new PlayerListOversAdapter(context, list, list2,
                        Max_Players,player_position, MaxCredits, SportCategory));
            }
        });

        // Sorts by selection percentage. Unlike the comparators in onCreateView and the receiver,
        // both comparators here name their parameters in order, so the direction comes from the
        // comparison signs alone.
        players.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pointsIcon.setText("");
                creditsIcon.setText("");
                if (sortBySelection.equals("a")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            // Descending: for 60 and 15, 60 is placed first. The state becomes "z"
                            // so the next tap goes ascending.
                            return ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage() ? -1:
                                    (ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });
                    CreateTeamActivity.sortBy = "selectionPercentage_desc";
                    sortBySelection = "z";
                    playerIcon.setText(Html.fromHtml("&#x2191;"));
                } else {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage() ? -1 :
                                    (ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });
                    CreateTeamActivity.sortBy = "selectionPercentage_asc";
                    sortBySelection = "a";
                    playerIcon.setText(Html.fromHtml("&#x2193;"));
                }

                // Sent after the static key is updated, so the extra always carries the order that
                // was just applied.
                Intent intent = new Intent("SortBy");
                intent.putExtra("sortBy",CreateTeamActivity.sortBy);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                playersList.setAdapter(new PlayerListOversAdapter(context, list,
                        list2,Max_Players,player_position, MaxCredits, SportCategory));
            }
        });

        return v;
    }

    /**
     * Removing the receiver when the view goes keeps later "SortBy" broadcasts from writing to
     * header views and a ListView that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // LocalBroadcastManager.getInstance returns one shared instance, so unregistering through
        // the stored context reaches the same registry used for registration.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    // Re-sorts the list whenever a "SortBy" broadcast carries a new sort order
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Updates only the arrows, the direction fields and list2; CreateTeamActivity.sortBy is
        // not written here, because the sender has already set it. The context parameter shadows
        // the field, so the adapter built below receives the context handed to onReceive.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without the extra are ignored and no adapter is rebuilt. An extra with an
            // unrecognised value skips every branch but still rebuilds the adapter, with list2 in
            // its current order.
            if (intent.hasExtra("sortBy")){
                String sortBy = intent.getStringExtra("sortBy");
                // Each branch repeats the matching branch in onCreateView, so a key produces the
                // same order and arrows whether it is restored at view creation or arrives by
                // broadcast.
                if (sortBy.equals("selectionPercentage_desc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage() ? -1 :
                                    (ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });

                    pointsIcon.setText("");
                    creditsIcon.setText("");
                    sortBySelection = "z";
                    playerIcon.setText(Html.fromHtml("&#x2191;"));
                } else if (sortBy.equals("selectionPercentage_asc")) {
                    // Same swapped-parameter comparator as in onCreateView, so this sorts
                    // ascending: 10 comes before 30.
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob2, PlayersGetSet ob1) {
                            return ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage() ? -1 :
                                    (ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });

                    pointsIcon.setText("");
                    creditsIcon.setText("");
                    sortBySelection = "a";
                    playerIcon.setText(Html.fromHtml("&#x2193;"));
                }
                else if (sortBy.equals("credit_asc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getCredit() < ob2.getCredit() ? -1 :
                                    (ob1.getCredit() > ob2.getCredit()) ? 1 : 0;
                        }
                    });

                    pointsIcon.setText("");
                    playerIcon.setText("");
                    // Only this column's direction is reset. sortByPoint and sortBySelection keep
                    // whatever values they held, so their next taps follow their own last
                    // direction.
                    sortByCredit = "asc";
                    creditsIcon.setText(Html.fromHtml("&#x2193;"));
                }
                else if (sortBy.equals("credit_desc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getCredit() > ob2.getCredit() ? -1 :
                                    (ob1.getCredit() < ob2.getCredit()) ? 1 : 0;
                        }
                    });

                    pointsIcon.setText("");
                    playerIcon.setText("");
                    sortByCredit = "desc";
                    creditsIcon.setText(Html.fromHtml("&#x2191;"));
                }
                else if (sortBy.equals("points_asc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPoints() < ob2.getPoints() ? -1 :
                                    (ob1.getPoints() > ob2.getPoints()) ? 1 : 0;
                        }
                    });

                    playerIcon.setText("");
                    creditsIcon.setText("");
                    sortByPoint = "asc";
                    pointsIcon.setText(Html.fromHtml("&#x2193;"));
                }
                else if (sortBy.equals("points_desc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPoints() > ob2.getPoints() ? -1 :
                                    (ob1.getPoints() < ob2.getPoints()) ? 1 : 0;
                        }
                    });

                    playerIcon.setText("");
                    creditsIcon.setText("");
                    sortByPoint = "desc";
                    pointsIcon.setText(Html.fromHtml("&#x2191;"));
                }

                // Runs for every intent carrying the extra, including those this fragment sent
                // itself, so one header tap sets the adapter twice.
                playersList.setAdapter(new PlayerListOversAdapter(context, list, list2,Max_Players,
                        player_position, MaxCredits, SportCategory));
            }

        }
    };
}

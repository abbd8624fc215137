/*
 * Shows a list of players in a ListView and lets the user reorder it by selection percentage,
 * points or credit, with each header tap flipping the direction. onCreate reads the lists, limits
 * and sport data from the fragment arguments. onCreateView applies the order named by the static
 * CreateTeamActivity.sortBy, moves playing players to the top and wires the three header taps.
 * Each tap sorts list2 in place, stores the new key in CreateTeamActivity.sortBy and broadcasts it
 * locally under the "SortBy" action, and mMessageReceiver applies any such key to list2. The
 * receiver is registered in onCreateView and removed in onDestroyView, and every reorder ends by
 * building a new PlayerListAdapter over list and the sorted list2.
 */
package com.dt.dhoom11.Fragment;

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
import com.dt.dhoom11.Adapter.PlayerListAdapter;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlayersFragment extends Fragment {

    ListView playersList;
    LinearLayout players, points, credits;    // layout at list top
    TextView playerIcon, pointsIcon, creditsIcon, selectionText;  //implementing sorting icons
    String title_text;  //title text passed in the arguments
    ArrayList<PlayersGetSet> list, list1, list2; //first list : player detail with status, list2 is the copy that gets sorted
    int Max_Players;  //Max players need to select
    int MaxCredits;  //Max credit required to select players
    Context context;
    /**
     * Set to 1 in onCreateView when any player in list2 has playing status 1, and it decides
     * whether the status grouping sort runs there.
     */
    int checkStatus = 0;
    String TAG = "PlayersFragment";
    SportsData SportCategory;
    ArrayList<PlayerPosition> player_position;
    /**
     * Direction currently shown for the credit column. A credits tap flips it, so with the
     * starting "asc" the first tap sorts by credit descending.
     */
    String sortByCredit = "asc";
    /**
     * Direction currently shown for the points column. Like sortByCredit, the starting "asc" makes
     * the first points tap sort descending.
     */
    String sortByPoint = "asc";
    /**
     * Starts at "z", so the first tap on the players header takes the else branch and sorts by
     * selection percentage ascending.
     */
    String sortBySelection = "z";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment relies on these arguments: list2 is sorted in onCreateView, and list and
        // list1 are sized in the log calls below.
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList("list");
            list1 = getArguments().getParcelableArrayList("list1");
            // list2 is read from the same "list1" key as list1. Only list2 is reordered by this
            // class, while list is handed to the adapter beside it.
            list2 = getArguments().getParcelableArrayList("list1");
            title_text = getArguments().getString("text");
            // Max_Players, MaxCredits, SportCategory and player_position are not used in this
            // class except to be passed to each PlayerListAdapter built below.
            Max_Players = getArguments().getInt("Max_Players");
            MaxCredits = getArguments().getInt("MaxCredits");
            SportCategory = getArguments().getParcelable("SportCategory");
            player_position = getArguments().getParcelableArrayList("player_position");
            AppUtils.showLog(TAG, "list size : " + list.size());
            AppUtils.showLog(TAG, "list1 size : " + list1.size());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_players, container, false);

        // Kept in a field because every adapter rebuild and the unregister call in onDestroyView
        // use it.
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

        // Registered on each view creation and matched by the unregister in onDestroyView, so
        // registrations stay paired with the view's lifetime.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter("SortBy"));

        // Restores the order last stored in CreateTeamActivity.sortBy, using the same keys,
        // direction fields and icon states as the header taps. A key that matches no branch leaves
        // list2 in argument order.
        if (CreateTeamActivity.sortBy.equals("selectionPercentage_desc")) {
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                    // Returns -1, 0 or 1 from explicit comparisons. Equal percentages give 0, so
                    // Collections.sort, which is stable, keeps those players in their existing
                    // order.
                    return ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage() ? -1 : (ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage()) ? 1 : 0;
                }
            });
            pointsIcon.setText("");
            creditsIcon.setText("");
            sortBySelection = "z";
            // Descending orders show the &#x2191; entity on the active column and ascending orders
            // show &#x2193;, with the other two column icons blanked.
            playerIcon.setText(Html.fromHtml("&#x2191;"));
        } else if (CreateTeamActivity.sortBy.equals("selectionPercentage_asc")) {
            // The parameter names are swapped here, which turns the descending body into an
            // ascending order. Example: compare(a=10, b=40) binds ob2=10 and ob1=40, so ob1 > ob2
            // returns -1 and 10 sorts before 40.
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob2, PlayersGetSet ob1) {
                    return ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage() ? -1 : (ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage()) ? 1 : 0;
                }
            });
            pointsIcon.setText("");
            creditsIcon.setText("");
            sortBySelection = "a";
            playerIcon.setText(Html.fromHtml("&#x2193;"));
        } else if (CreateTeamActivity.sortBy.equals("credit_asc")) {
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                    return ob1.getCredit() < ob2.getCredit() ? -1 : (ob1.getCredit() > ob2.getCredit()) ? 1 : 0;
                }
            });
            pointsIcon.setText("");
            playerIcon.setText("");
            sortByCredit = "asc";
            creditsIcon.setText(Html.fromHtml("&#x2193;"));
        } else if (CreateTeamActivity.sortBy.equals("credit_desc")) {
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                    return ob1.getCredit() > ob2.getCredit() ? -1 : (ob1.getCredit() < ob2.getCredit()) ? 1 : 0;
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
                    return ob1.getPoints() < ob2.getPoints() ? -1 : (ob1.getPoints() > ob2.getPoints()) ? 1 : 0;
                }
            });
            playerIcon.setText("");
            creditsIcon.setText("");
            sortByPoint = "asc";
            pointsIcon.setText(Html.fromHtml("&#x2193;"));
        } else if (CreateTeamActivity.sortBy.equals("points_desc")) {
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                    return ob1.getPoints() > ob2.getPoints() ? -1 : (ob1.getPoints() < ob2.getPoints()) ? 1 : 0;
                }
            });
            playerIcon.setText("");
            creditsIcon.setText("");
            sortByPoint = "desc";
            pointsIcon.setText(Html.fromHtml("&#x2191;"));
        }
        // Scans every player for playing status 1. If none is found, the status sort below is
        // skipped and the chosen order stands.
        for (PlayersGetSet obj : list2) {
            if (obj.getPlayingstatus() == 1)
                checkStatus = 1;
        }
        if (checkStatus == 1)  // players with a playing status are moved to the top
        {
            // Because Collections.sort is stable, players keep the order from the sort above
            // within each status. Example: statuses [0,1,0] after a credit sort become [1,0,0],
            // and the two zeros stay in credit order.
            Collections.sort(list2, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                    return ob1.getPlayingstatus() > ob2.getPlayingstatus() ? -1 : (ob1.getPlayingstatus() < ob2.getPlayingstatus()) ? 1 : 0;
                }
            });
        }
        // The adapter receives both list and the reordered list2, together with the selection
        // limits and sport data.
        playersList.setAdapter(new PlayerListAdapter(context, list, list2, Max_Players, player_position, MaxCredits, SportCategory));

        // Clears the other two icons, flips sortByPoint and sorts list2 in the direction opposite
        // to the one last shown.
        points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerIcon.setText("");
                creditsIcon.setText("");
                if (sortByPoint.equals("asc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPoints() > ob2.getPoints() ? -1 : (ob1.getPoints() < ob2.getPoints()) ? 1 : 0;
                        }
                    });
                    sortByPoint = "desc";
                    pointsIcon.setText(Html.fromHtml("&#x2191;"));
                    // Writing the static key lets the next onCreateView of any instance restore
                    // this order.
                    CreateTeamActivity.sortBy = "points_desc";
                } else {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPoints() < ob2.getPoints() ? -1 : (ob1.getPoints() > ob2.getPoints()) ? 1 : 0;
                        }
                    });
                    sortByPoint = "asc";
                    pointsIcon.setText(Html.fromHtml("&#x2193;"));
                    CreateTeamActivity.sortBy = "points_asc";
                }
                // The broadcast reaches every receiver registered for "SortBy", this fragment's
                // own included. This fragment therefore sorts list2 by the same key again when
                // delivery runs, and other registered instances take on the new order.
                Intent intent = new Intent("SortBy");
                // add data
                intent.putExtra("sortBy", CreateTeamActivity.sortBy);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                // A new adapter is set rather than updating the old one. Unlike onCreateView, no
                // playing-status grouping is applied here, so list2 is ordered only by points.
                playersList.setAdapter(new PlayerListAdapter(context, list, list2, Max_Players, player_position, MaxCredits, SportCategory));
            }
        });

        // Same flow as the points tap, for credit: clear the other icons, flip sortByCredit, sort,
        // store the key, broadcast and rebuild the adapter.
        credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerIcon.setText("");
                pointsIcon.setText("");
                if (sortByCredit.equals("asc")) {

                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getCredit() > ob2.getCredit() ? -1 : (ob1.getCredit() < ob2.getCredit()) ? 1 : 0;
                        }
                    });
                    sortByCredit = "desc";
                    creditsIcon.setText(Html.fromHtml("&#x2191;"));
                    CreateTeamActivity.sortBy = "credit_desc";
                } else {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getCredit() < ob2.getCredit() ? -1 : (ob1.getCredit() > ob2.getCredit()) ? 1 : 0;
                        }
                    });
                    sortByCredit = "asc";
                    creditsIcon.setText(Html.fromHtml("&#x2193;"));
                    CreateTeamActivity.sortBy = "credit_asc";
                }
                Intent intent = new Intent("SortBy");
                // add data
                intent.putExtra("sortBy", CreateTeamActivity.sortBy);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                playersList.setAdapter(new PlayerListAdapter(context, list, list2, Max_Players, player_position, MaxCredits, SportCategory));
            }
        });

        players.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pointsIcon.setText("");
                creditsIcon.setText("");
                // sortBySelection "a" means ascending by selection percentage is shown and "z" means
                // descending. A click from "a" sorts descending.
                if (sortBySelection.equals("a")) {
                    // Plain descending comparator. The ascending branch below swaps the comparison
                    // operators instead of swapping the parameter names as the restore code does.
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage() ? -1 : (ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });
                    // The key is stored before the broadcast so the extra and the static field
                    // carry the same value.
                    CreateTeamActivity.sortBy = "selectionPercentage_desc";
                    sortBySelection = "z";
                    playerIcon.setText(Html.fromHtml("&#x2191;"));
                } else {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage() ? -1 : (ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });
                    CreateTeamActivity.sortBy = "selectionPercentage_asc";
                    sortBySelection = "a";
                    playerIcon.setText(Html.fromHtml("&#x2193;"));
                }
                // Like the other taps, this broadcast is also handled by this fragment's own
                // receiver, which repeats the same sort.
                Intent intent = new Intent("SortBy");
                // add data
                intent.putExtra("sortBy", CreateTeamActivity.sortBy);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                playersList.setAdapter(new PlayerListAdapter(context, list, list2, Max_Players, player_position, MaxCredits, SportCategory));
            }
        });


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the context saved in onCreateView. After this call, sort broadcasts no longer reach
        // this fragment until onCreateView registers it again.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Applies a sort key broadcast by any PlayersFragment, including this one, and mirrors the
     * restore block in onCreateView. It sorts list2, sets the matching direction field so the next
     * tap flips from the right state, and updates the icons.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            if (intent.hasExtra("sortBy")) {
                String sortBy = intent.getStringExtra("sortBy");
                if (sortBy.equals("selectionPercentage_desc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage() ? -1 : (ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });
                    pointsIcon.setText("");
                    creditsIcon.setText("");
                    sortBySelection = "z";
                    playerIcon.setText(Html.fromHtml("&#x2191;"));
                } else if (sortBy.equals("selectionPercentage_asc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob2, PlayersGetSet ob1) {
                            return ob1.getPlayer_selection_percentage() > ob2.getPlayer_selection_percentage() ? -1 : (ob1.getPlayer_selection_percentage() < ob2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });
                    pointsIcon.setText("");
                    creditsIcon.setText("");
                    sortBySelection = "a";
                    playerIcon.setText(Html.fromHtml("&#x2193;"));
                } else if (sortBy.equals("credit_asc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getCredit() < ob2.getCredit() ? -1 : (ob1.getCredit() > ob2.getCredit()) ? 1 : 0;
                        }
                    });
                    pointsIcon.setText("");
                    playerIcon.setText("");
                    sortByCredit = "asc";
                    creditsIcon.setText(Html.fromHtml("&#x2193;"));
                } else if (sortBy.equals("credit_desc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getCredit() > ob2.getCredit() ? -1 : (ob1.getCredit() < ob2.getCredit()) ? 1 : 0;
                        }
                    });
                    pointsIcon.setText("");
                    playerIcon.setText("");
                    sortByCredit = "desc";
                    creditsIcon.setText(Html.fromHtml("&#x2191;"));
                } else if (sortBy.equals("points_asc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPoints() < ob2.getPoints() ? -1 : (ob1.getPoints() > ob2.getPoints()) ? 1 : 0;
                        }
                    });
                    playerIcon.setText("");
                    creditsIcon.setText("");
                    sortByPoint = "asc";
                    pointsIcon.setText(Html.fromHtml("&#x2193;"));
                } else if (sortBy.equals("points_desc")) {
                    Collections.sort(list2, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                            return ob1.getPoints() > ob2.getPoints() ? -1 : (ob1.getPoints() < ob2.getPoints()) ? 1 : 0;
                        }
                    });
                    playerIcon.setText("");
                    creditsIcon.setText("");
                    sortByPoint = "desc";
                    pointsIcon.setText(Html.fromHtml("&#x2191;"));
                }
                // The adapter is rebuilt for any key, even one that matched no branch and left
                // list2 unchanged. As with the taps, playing status is not regrouped here.
                playersList.setAdapter(new PlayerListAdapter(context, list, list2, Max_Players, player_position, MaxCredits, SportCategory));
            }
        }
    };
}

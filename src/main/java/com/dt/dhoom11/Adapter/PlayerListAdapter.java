/*
 * Backs the player-pick list of the team builder: each row shows one player from list1, while
 * every tally of the current pick (count, credits, side counts, per-position counts) is taken from
 * list. Rendering a row also rewrites shared views held as static fields of CreateTeamActivity:
 * the position tab titles, the numbered slot strip, the picked and remaining-credit labels, the
 * per-side counts and the continue button. Tapping a row toggles its selected flag, asking
 * canPlayerBeSelected first. notifyDataSetChanged then re-renders the rows, so those views and
 * each row's enabled state follow the new pick. canPlayerBeEnabled repeats the same checks without
 * toasts, to grey out rows that can't be added.
 */
package com.dt.dhoom11.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.dt.dhoom11.Activity.CreateTeamActivity;
import com.dt.dhoom11.Activity.PLayerDetailsActivity;
import com.dt.dhoom11.Pojo.PlayerCounters_adapter;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerListAdapter extends BaseAdapter {

    Context context;

    GlobalVariables gv;
    /**
     * list is scanned for the selected players when counting; list1 holds the rows this adapter
     * shows and is the list whose flags a tap changes.
     */
    ArrayList<PlayersGetSet> list, list1;
    SportsData sportCategory;
    UserSessionManager session;
    /**
     * maxPlayers is the size of a full pick and of the slot strip; MaxCredits is the budget the
     * selected players' credits are subtracted from.
     */
    int maxPlayers, MaxCredits;
    String TAG = PlayerListAdapter.class.getSimpleName();
    int team1 = 0, team2 = 0;
    /**
     * Position rules in order; this order decides which tab each position's count is written to.
     */
    ArrayList<PlayerPosition> player_position;

    public PlayerListAdapter(Context context, ArrayList<PlayersGetSet> list, ArrayList<PlayersGetSet> list1, int maxPlayers, ArrayList<PlayerPosition> player_position,

                             int MaxCredits, SportsData sportCategory) {
        this.context = context;
        this.list = list;
        this.list1 = list1;
        this.maxPlayers = maxPlayers;
        this.MaxCredits = MaxCredits;
        this.sportCategory = sportCategory;
        this.player_position = player_position;
        session = new UserSessionManager(context);
        // The cast requires the application object to be a GlobalVariables, which supplies the two
        // team colours used below.
        gv = (GlobalVariables) context.getApplicationContext();

    }

    @Override
    public int getCount() {
        // One row per entry of list1, not of list.
        return list1.size();
    }

    /**
     * getItem and getItemId give no item or id; rows are reached by index into list1.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call rather than taking the recycled view, so no state
        // from an earlier row carries over.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.player_list, null);

        CircleImageView playerImage = v.findViewById(R.id.playerImage);
        TextView teamName = v.findViewById(R.id.teamName);
        TextView playerName = v.findViewById(R.id.playerName);
        TextView selectedBy = v.findViewById(R.id.selectedBy);
        TextView lastMatch = v.findViewById(R.id.lastMatch);
        TextView point = v.findViewById(R.id.point);
        TextView credit = v.findViewById(R.id.credit);
        ImageView select = v.findViewById(R.id.select);
        LinearLayout mainLayout = v.findViewById(R.id.mainLayout);
        TextView selPer = v.findViewById(R.id.selPer);

        // Picasso loads only when an image URL is present; otherwise the layout's default image
        // stays.
        if (list1.get(i).getImage() != null && !list1.get(i).getImage().equals("")) {
            Picasso.get().load(list1.get(i).getImage()).into(playerImage);
        }
        teamName.setText(list1.get(i).getTeam_short_name());
        playerName.setText(list1.get(i).getName());
        // Two selection figures: selectedBy shows the player's selection percentage, selPer the
        // total-selected value, each followed by a percent sign.
        selectedBy.setText("Sel by " + list1.get(i).getPlayer_selection_percentage() + " %");
        point.setText(list1.get(i).getPoints() + "");
        credit.setText(list1.get(i).getCredit() + "");
        selPer.setText("Sel by " + list1.get(i).getTotalSelected() + "%");

        // Playing status 1 marks the player as announced in green, 0 as unannounced in red; any
        // other value leaves the label blank.
        if (list1.get(i).getPlayingstatus() == 1) {
            lastMatch.setText("Announced");
            lastMatch.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (list1.get(i).getPlayingstatus() == 0) {
            lastMatch.setText("unannounced");
            lastMatch.setTextColor(ContextCompat.getColor(context, R.color.red));

        } else {
            lastMatch.setText("");
        }


        // Any team value other than "team1" takes the second team's colour. An empty colour string
        // leaves the layout's default tint; a non-empty one must parse with Color.parseColor,
        // which throws IllegalArgumentException otherwise.
        if (list1.get(i).getTeam().equals("team1")) {
            if (!gv.getTeam1Color().equals("")) {
                teamName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));
                playerImage.setBorderColor(Color.parseColor(gv.getTeam1Color()));

                // Luminance runs from 0 to 1; below 0.5 the badge gets white text, otherwise the
                // darker text colour, so the short name stays readable on the tint.
                if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color())) < 0.5) {
                    // It's a dark color
                    teamName.setTextColor(context.getResources().getColor(R.color.white));


                } else {
                    // It's a light color
                    teamName.setTextColor(context.getResources().getColor(R.color.text_color));
                }

            }
        } else {
            if (!gv.getTeam2Color().equals("")) {
                teamName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));
                playerImage.setBorderColor(Color.parseColor(gv.getTeam2Color()));

                if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color())) < 0.5) {
                    // It's a dark color
                    teamName.setTextColor(context.getResources().getColor(R.color.white));

                } else {
                    // It's a light color
                    teamName.setTextColor(context.getResources().getColor(R.color.text_color));
                }
            }
        }


        // Tapping the photo opens the player's details instead of toggling selection, passing the
        // player id, sport category and playing status.
        playerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                context.startActivity(new Intent(context, PLayerDetailsActivity.class)
                        .putExtra("playerId", list1.get(i).getPlayerid())
                        .putExtra("categoryName", sportCategory.getCategory())
                        .putExtra("playingStatus", list1.get(i).getPlayingstatus()));
            }
        });


        // Selected rows are never greyed out, so a picked player can always be removed.
        if (list1.get(i).isSelected()) {
            mainLayout.setBackground(new ColorDrawable(context.getColor(R.color.color_d_dark)));
            select.setImageResource(R.drawable.ic_minus_circle);
            mainLayout.setForeground(null);
        } else {
            mainLayout.setBackground(new ColorDrawable(context.getColor(R.color.black_bg)));
            select.setImageResource(R.drawable.ic_add_circle);

            // Unselected rows are greyed out when canPlayerBeEnabled rules them out.
            if (canPlayerBeEnabled(i)) {
                mainLayout.setForeground(null);
                mainLayout.setEnabled(true);
            } else {
                mainLayout.setForeground(new ColorDrawable(context.getColor(R.color.disable_color)));
                mainLayout.setEnabled(false);
            }
        }


        // These tallies are recomputed from list on every row render, so the last row drawn leaves
        // the shared views in their final state.
        int totalCount = 0, team1Count = 0, team2Count = 0;

        int creditUsed = 0;


        // One counter per position, in player_position order, each starting at zero.
        ArrayList<PlayerCounters_adapter> counter = new ArrayList<>();


        for (PlayerPosition playerPosition : player_position) {


            PlayerCounters_adapter ob = new PlayerCounters_adapter();

            ob.setCount(0);
            ob.setKey(playerPosition.getCode());
            ob.setName(playerPosition.getName());
            counter.add(ob);


        }


        // A selected player adds one to the total, its credit to creditUsed, one to its side and
        // one to each counter whose key equals its role; a role matching no position code counts
        // only in the totals.
        for (PlayersGetSet player : list) {
            if (player.isSelected()) {
                totalCount++;
                creditUsed += player.getCredit();
                if (player.getTeam().equals("team1")) team1Count++;
                else team2Count++;

                for (int k = 0; k < counter.size(); k++) {


                    if (player.getRole().equals(counter.get(k).getKey())) {
                        counter.get(k).setCount(counter.get(k).getCount() + 1);

                    }
                }


            }
        }

        for (int j = 0; j < player_position.size(); j++) {
            // Tab j is titled with position j's name and count, such as "Name (2)"; the tab layout
            // needs at least as many tabs as positions, as getTabAt returns null past the last
            // tab.
            CreateTeamActivity.tab_layout.getTabAt(j).setText(counter.get(j).getName() + " (" + counter.get(j).getCount() + ")");

        }

        // The strip is rebuilt on each render; clearing the old slots first keeps it at maxPlayers
        // slots instead of growing.
        CreateTeamActivity.counterll.removeAllViews();

        // Slot k is filled when k < totalCount; the first and last slots use end-cap drawables,
        // the rest the middle one. With maxPlayers 11 and totalCount 3, slots 0 to 2 are filled
        // and numbered 1 to 3, slot 0 with the left cap, and slot 10 shows the empty right cap. A
        // one-slot strip gets only the left cap.
        for (int k = 0; k < maxPlayers; k++) {


            RelativeLayout ll = new RelativeLayout(context);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            params.weight = 1;

            // Equal weight spreads the slots evenly across the strip, with 3 dp of margin on each
            // side.
            params.setMargins(pxFromDp(3, context), 0, pxFromDp(3, context), 0);
            params.gravity = Gravity.CENTER;
            ll.setLayoutParams(params);


            ImageView im = new ImageView(context);
            LinearLayout.LayoutParams params_imageView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            im.setLayoutParams(params_imageView);

            if (k == 0) {

                if (k < totalCount) {
                    im.setImageDrawable(context.getDrawable(R.drawable.star_selected_left));
                } else {
                    im.setImageDrawable(context.getDrawable(R.drawable.star_deselcted_left));
                }

            } else if (k == (maxPlayers - 1)) {
                if (k < totalCount) {
                    im.setImageDrawable(context.getDrawable(R.drawable.star_selected_right));
                } else {
                    im.setImageDrawable(context.getDrawable(R.drawable.star_deselcted_right));
                }
            } else {
                if (k < totalCount) {
                    im.setImageDrawable(context.getDrawable(R.drawable.star_selected));
                } else {
                    im.setImageDrawable(context.getDrawable(R.drawable.star_deselcted));
                }
            }

            ll.addView(im);


            TextView tv = new TextView(context);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp1.gravity = Gravity.CENTER;
            tv.setLayoutParams(lp1);
            tv.setText(String.valueOf(k + 1));
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);

            tv.setTextColor(context.getResources().getColor(R.color.black));
            // The number label is added only to filled slots.
            if (k <= totalCount - 1) {
                ll.addView(tv);
            }
            CreateTeamActivity.counterll.addView(ll);

        }


        CreateTeamActivity.selectedPlayers.setText(String.valueOf(totalCount));

        // Remaining credit, e.g. MaxCredits 100 with 92 used shows 8.
        CreateTeamActivity.leftAmount.setText(String.valueOf(MaxCredits - creditUsed));

        // Side counts of the selected players, counted with totalCount above.
        CreateTeamActivity.count1team.setText(String.valueOf(team1Count));
        CreateTeamActivity.count2team.setText(String.valueOf(team2Count));


        // Continue is enabled only when the pick is exactly full; below that it is tinted as
        // disabled.
        if (totalCount == maxPlayers) {

            CreateTeamActivity.btnContinue.setBackgroundTintList(null);
            CreateTeamActivity.btnContinue.setEnabled(true);
            CreateTeamActivity.btnContinue.setTextColor(context.getColor(R.color.black));

        } else {


            CreateTeamActivity.btnContinue.setTextColor(context.getColor(R.color.black));

            CreateTeamActivity.btnContinue.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.colorAccent_disabled)));
            CreateTeamActivity.btnContinue.setEnabled(false);

        }


        // A selected row is always deselected; an unselected one is selected only when
        // canPlayerBeSelected passes, which shows a toast when it refuses. notifyDataSetChanged
        // makes the list re-render, updating the shared counters and the greyed state of other
        // rows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (list1.get(i).isSelected()) {
                    list1.get(i).setSelected(false);
                } else if (canPlayerBeSelected(i)) {
                    list1.get(i).setSelected(true);
                } else {
                    list1.get(i).setSelected(false);
                }

                notifyDataSetChanged();
            }
        });
        return v;
    }


    /**
     * Decides whether the row at pos, an index into list1, may join the current pick, checking in
     * order a full pick, remaining credit, the per-position maximum, whether the open slots are
     * all owed to positions below their minimum, and the per-side cap. Each refusal shows a toast
     * naming the limit and returns false.
     */
    boolean canPlayerBeSelected(int pos) {

        int totalCount = 0, team1Count = 0, team2Count = 0;
        int creditUsed = 0;


        ArrayList<PlayerCounters_adapter> counter = new ArrayList<>();


        for (PlayerPosition playerPosition : player_position) {


            PlayerCounters_adapter ob = new PlayerCounters_adapter();

            ob.setCount(0);
            ob.setKey(playerPosition.getCode());
            ob.setName(playerPosition.getName());
            ob.setMin(playerPosition.getMin_players_per_team());
            ob.setMax(playerPosition.getMax_players_per_team());
            counter.add(ob);


        }


        team1 = 0;
        team2 = 0;

        for (PlayersGetSet player : list) {
            if (player.isSelected() == true) {
                totalCount++;
                creditUsed += player.getCredit();
                if (player.getTeam().equals("team1")) {

                    if (player.isSelected())
                        team1++;
                    team1Count++;
                } else {
                    if (player.isSelected())
                        team2++;
                    team2Count++;
                }

                for (int k = 0; k < counter.size(); k++) {


                    if (player.getRole().equals(counter.get(k).getKey())) {
                        counter.get(k).setCount(counter.get(k).getCount() + 1);

                    }
                }


            }

        }

        // selectedInTab counts selected rows of list1 only, and is compared with each position's
        // maximum below.
        int selectedInTab = 0;
        for (PlayersGetSet player : list1) {
            if (player.isSelected()) {
                selectedInTab++;
            }
        }

        // e.g. maxPlayers 11 with 11 already selected leaves 0 and refuses at once.
        int playersToBeSelected = maxPlayers - totalCount;

        if (playersToBeSelected == 0) {
            showToast("Maximum players limit reached");
            return false;
        }

        // Refuses when the player's credit exceeds what is left: with MaxCredits 100 and 92 used,
        // a 9-credit player is refused and an 8-credit one passes.
        if ((MaxCredits - creditUsed) < list1.get(pos).getCredit()) {
            showToast("No Credit Left!!");
            return false;
        }

        int minPlayersToBeSelected = 0;

        HashMap<String, Integer> positionsToBeSelected = new HashMap<>();


        for (int i = 0; i < sportCategory.getPlayer_positions().size(); i++) {
            String position = sportCategory.getPlayer_positions().get(i).getCode();
            // Only the position matching the tapped player's role can refuse here, and only when
            // selectedInTab equals that position's maximum exactly.
            if ((selectedInTab == sportCategory.getPlayer_positions().get(i).getMax_players_per_team())&&list1.get(pos).getRole().equals(position)) {
                showToast("You can't select more than " + sportCategory.getPlayer_positions().get(i).getMax_players_per_team() + " " + sportCategory.getPlayer_positions().get(i).getFull_name());

                return false;
            }

            int selectedInPosition = 0;
            for (PlayersGetSet player : list) {
                if (player.isSelected() && player.getRole().equals(position)) {
                    selectedInPosition++;
                }
            }

            // Positions still below their minimum are recorded with their shortfall, and the
            // shortfalls are summed.
            if (selectedInPosition < sportCategory.getPlayer_positions().get(i).getMin_players_per_team()) {
                int diff = sportCategory.getPlayer_positions().get(i).getMin_players_per_team() - selectedInPosition;
                positionsToBeSelected.put(player_position.get(i).getCode(), diff);
                minPlayersToBeSelected += diff;
            }
        }


        // If every open slot is owed to short positions, only a player of a short position may be
        // added. Example: 11 slots with 8 filled leaves 3; one position short by 2 and another by
        // 1 sums to 3, so a player of a third position is refused. The toast names the first map
        // entry, and HashMap iteration order is not fixed.
        if (playersToBeSelected <= minPlayersToBeSelected && !positionsToBeSelected.containsKey(list1.get(pos).getRole())) {
            showToast("Please select minimum " + positionsToBeSelected.entrySet().iterator().next().getValue() + " " + positionsToBeSelected.entrySet().iterator().next().getKey() + " first");
            return false;
        }


        // The per-side cap is the sport's total players minus the minimum per side, e.g. 11 - 4 =
        // 7. Because of the else-if, the second side is checked only when the first is not at the
        // cap.
        int maxPlayersPerTeam = sportCategory.getMax_players() - sportCategory.getMin_players_per_team();
        if (team1Count == maxPlayersPerTeam) {
            if (list1.get(pos).getTeam().equals("team1")) {
                showToast("You can select maximum " + maxPlayersPerTeam + " players from a team");

                return false;
            }
        } else if (team2Count == maxPlayersPerTeam) {
            if (list1.get(pos).getTeam().equals("team2")) {
                showToast("You can select maximum " + maxPlayersPerTeam + " players from a team");
                return false;
            }
        }

        return true;
    }


    /**
     * Same checks as canPlayerBeSelected but silent, used by getView to grey out an unselected
     * row; it builds no per-position counters, since only the per-position loop needs counts.
     */
    boolean canPlayerBeEnabled(int pos) {

        int totalCount = 0, team1Count = 0, team2Count = 0;
        int creditUsed = 0;

        team1 = 0;
        team2 = 0;

        for (PlayersGetSet player : list) {
            if (player.isSelected() == true) {
                totalCount++;
                creditUsed += player.getCredit();
                if (player.getTeam().equals("team1")) {

                    if (player.isSelected())
                        team1++;
                    team1Count++;
                } else {
                    if (player.isSelected())
                        team2++;
                    team2Count++;
                }


            }

        }

        int selectedInTab = 0;
        for (PlayersGetSet player : list1) {
            if (player.isSelected()) {
                selectedInTab++;
            }
        }


        int playersToBeSelected = maxPlayers - totalCount;

        if (playersToBeSelected == 0) {
            return false;
        }

        if ((MaxCredits - creditUsed) < list1.get(pos).getCredit()) {
            return false;
        }

        int minPlayersToBeSelected = 0;

        HashMap<String, Integer> positionsToBeSelected = new HashMap<>();


        for (int i = 0; i < sportCategory.getPlayer_positions().size(); i++) {
            String position = sportCategory.getPlayer_positions().get(i).getCode();
            if ((selectedInTab == sportCategory.getPlayer_positions().get(i).getMax_players_per_team())&&list1.get(pos).getRole().equals(position)) {
                return false;
            }

            int selectedInPosition = 0;
            for (PlayersGetSet player : list) {
                if (player.isSelected() && player.getRole().equals(position)) {
                    selectedInPosition++;
                }
            }

            if (selectedInPosition < sportCategory.getPlayer_positions().get(i).getMin_players_per_team()) {
                int diff = sportCategory.getPlayer_positions().get(i).getMin_players_per_team() - selectedInPosition;
                positionsToBeSelected.put(player_position.get(i).getCode(), diff);
                minPlayersToBeSelected += diff;
            }
        }


        if (playersToBeSelected <= minPlayersToBeSelected && !positionsToBeSelected.containsKey(list1.get(pos).getRole())) {
            return false;
        }


        int maxPlayersPerTeam = sportCategory.getMax_players() - sportCategory.getMin_players_per_team();
        if (team1Count == maxPlayersPerTeam) {
            if (list1.get(pos).getTeam().equals("team1")) {
                return false;
            }
        } else if (team2Count == maxPlayersPerTeam) {
            if (list1.get(pos).getTeam().equals("team2")) {
                return false;
            }
        }

        return true;
    }

    /**
     * Every refusal message in canPlayerBeSelected reaches the user through AppUtils.customToast
     * here.
     */
    void showToast(String message) {
        AppUtils.customToast(context, message);
    }

    /**
     * Converts dp to whole pixels by scaling with the display density and truncating: 3 dp at
     * density 2.75 gives 8.25, returned as 8.
     */
    public static int pxFromDp(final float dp, final Context c) {
        return (int) (dp * c.getResources().getDisplayMetrics().density);
    }

}

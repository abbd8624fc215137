/*
 * Shows the players of one tab (list1) when an overs team is being built, and checks every
 * selection against the whole player pool (list). Each getView call recounts selections, credits
 * and per-position totals over list, then writes them into the static views of
 * CreateOversTeamActivity: tab titles, the slot bar, the selected count, the credits left and the
 * continue button. Tapping a row toggles its selection, which canPlayerBeSelected guards, and then
 * calls notifyDataSetChanged, so every row and every total is redrawn. canPlayerBeEnabled applies
 * the same limits without messages, to grey out players who can't be added. Those activity views
 * must exist before any row is drawn.
 */
package com.dt.dhoom11.Adapter.OverFantasy;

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

import androidx.core.graphics.ColorUtils;

import com.dt.dhoom11.Activity.OverFantasy.CreateOversTeamActivity;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayerListOversAdapter extends BaseAdapter {
    Context context;
    /**
     * Selection is a flag on each PlayersGetSet, so a toggle made through list1 shows up when list
     * is scanned, as long as both lists hold the same objects.
     */
    ArrayList<PlayersGetSet> list, list1;
    /**
     * maxPlayers is the team size and also the number of slots in the counter bar; MaxCredits is
     * the total budget that the selected credits are taken from.
     */
    int maxPlayers, MaxCredits;
    GlobalVariables gv;
    SportsData sportCategory;

    UserSessionManager session;
    ArrayList<PlayerPosition> player_position;

    public PlayerListOversAdapter(Context context, ArrayList<PlayersGetSet> list, ArrayList<PlayersGetSet> list1, int maxPlayers, ArrayList<PlayerPosition> player_position, int MaxCredits, SportsData sportCategory) {
        this.context=context;
        this.list=list;
        this.list1=list1;
        this.maxPlayers=maxPlayers;
        this.MaxCredits = MaxCredits;
        this.sportCategory = sportCategory;
        this.player_position = player_position;
        session = new UserSessionManager(context);
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        // Only list1 makes rows; list is read just for totals and limits.
        return list1.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflter = (LayoutInflater.from(context));
        // convertView is not reused and the layout is inflated with no parent, so each row is
        // built fresh on every call.
        View v = inflter.inflate(R.layout.player_list, null);
        CircleImageView playerImage=v.findViewById(R.id.playerImage);
        TextView teamName=v.findViewById(R.id.teamName);
        TextView playerName=v.findViewById(R.id.playerName);
        TextView selectedBy=v.findViewById(R.id.selectedBy);
        TextView lastMatch=v.findViewById(R.id.lastMatch);
        TextView point=v.findViewById(R.id.point);
        TextView credit=v.findViewById(R.id.credit);
        ImageView select=v.findViewById(R.id.select);
        LinearLayout mainLayout=v.findViewById(R.id.mainLayout);

        // With a null or empty URL nothing is loaded and the layout's default image stays.
        if(list1.get(i).getImage()!=null && !list1.get(i).getImage().equals("")) {
            Picasso.get().load(list1.get(i).getImage()).into(playerImage);
        }
        teamName.setText(list1.get(i).getTeam_short_name());
        playerName.setText(list1.get(i).getName());
        selectedBy.setText("Sel by " + list1.get(i).getPlayer_selection_percentage() + " %");
        point.setText("" + list1.get(i).getPoints());
        credit.setText("" + list1.get(i).getCredit());

        // Status 1 shows "Announced", 0 shows "unannounced", and any other value leaves the label
        // empty.
        if (list1.get(i).getPlayingstatus() == 1) {
            lastMatch.setText("Announced");
        } else if (list1.get(i).getPlayingstatus() == 0) {
            lastMatch.setText("unannounced");
        } else {
            lastMatch.setText("");
        }

        // Any team value other than "team1" gets team 2's color, and an empty color string leaves
        // the default styling. A tint with luminance below 0.5 gets white text, so "#000000"
        // (luminance 0) takes white and "#FFFFFF" (luminance 1) takes text_color.
        if(list1.get(i).getTeam().equals("team1")) {
            if(!gv.getTeam1Color().equals("")) {
                teamName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));
                playerImage.setBorderColor(Color.parseColor(gv.getTeam1Color()));

                if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color())) < 0.5) {
                    teamName.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    teamName.setTextColor(context.getResources().getColor(R.color.text_color));
                }
            }
        } else {
            if(!gv.getTeam2Color().equals("")) {
                teamName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));
                playerImage.setBorderColor(Color.parseColor(gv.getTeam2Color()));

                if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color())) < 0.5) {
                    teamName.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    teamName.setTextColor(context.getResources().getColor(R.color.text_color));
                }
            }
        }

        // Tapping the image opens player details; tapping elsewhere on the row toggles selection.
        playerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int playing_status = list1.get(i).getPlayingstatus();
                context.startActivity(new Intent(context, PLayerDetailsActivity.class)
                        .putExtra("playerId", list1.get(i).getPlayerid())
                        .putExtra("categoryName", sportCategory.getCategory())
                        .putExtra("playingStatus", playing_status));

            }
        });

        // Selected rows are never disabled, so they can always be removed; only unselected rows
        // are checked with canPlayerBeEnabled.
        if(list1.get(i).isSelected()){
            mainLayout.setBackground(new ColorDrawable(context.getColor(R.color.color_d_dark)));
            select.setImageResource(R.drawable.ic_minus_circle);

        }else{
            mainLayout.setBackground(new ColorDrawable(context.getColor(R.color.black_bg)));
            select.setImageResource(R.drawable.ic_add_circle);

            if(canPlayerBeEnabled(i)){
                mainLayout.setForeground(null);
                mainLayout.setEnabled(true);
            }else{
                mainLayout.setForeground(new ColorDrawable(context.getColor(R.color.disable_color)));
                mainLayout.setEnabled(false);
            }
        }

        int totalCount = 0;
        int team1Count = 0;
        int team2Count = 0;
        double creditUsed = 0;

        // One zeroed counter per position, in player_position order, keyed by position code and
        // matched against each selected player's role.
        ArrayList<PlayerCounters_adapter> counter = new ArrayList<>();

        for (PlayerPosition playerPosition :player_position){
            PlayerCounters_adapter ob = new PlayerCounters_adapter();
            ob.setCount(0);
            ob.setKey(playerPosition.getCode());
            ob.setName(playerPosition.getName());
            counter.add(ob);
        }

        for (PlayersGetSet player : list) {
            if(player.isSelected()){
                totalCount = totalCount + 1;
                // Fractions are kept: credits 8.5 and 9.5 give 18.
                creditUsed = creditUsed + player.getCredit();
                if(player.getTeam().equals("team1")){
                    team1Count++;
                }else{
                    team2Count++;
                }
                for (int k=0; k<counter.size(); k++){
                    if (player.getRole().equals(counter.get(k).getKey())){
                        counter.get(k).setCount(counter.get(k).getCount()+1);
                    }
                }
            }
        }

        /*counters*/
        for (int j=0;j<player_position.size(); j++) {
            CreateOversTeamActivity.tab_layout.getTabAt(j).setText(counter.get(j).getName()+" ("+ counter.get(j).getCount()+")");
        }

        // The slot bar is cleared and rebuilt on every getView, with maxPlayers slots of weight 1
        // sharing the width. Slot 0 and the last slot use left and right end images, and slots
        // below totalCount are filled. With maxPlayers 5 and totalCount 2, slots 0 and 1 are
        // filled and slots 2 to 4 are empty.
        CreateOversTeamActivity.counterll.removeAllViews();
        for(int k=0; k<maxPlayers; k++){
            RelativeLayout ll=new RelativeLayout(context);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight=1;
            // 3dp of margin on each side of every slot, turned into pixels for this screen.
            params.setMargins(pxFromDp(3, context),0,pxFromDp(3, context),0);
            params.gravity= Gravity.CENTER;
            ll.setLayoutParams(params);

            ImageView im=new ImageView(context);
            LinearLayout.LayoutParams params_imageView= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            im.setLayoutParams(params_imageView);

            if(k==0){
                if(k<totalCount){
                    im.setImageDrawable(context.getDrawable(R.drawable.star_selected_left));
                }else{
                    im.setImageDrawable(context.getDrawable(R.drawable.star_deselcted_left));
                }
            }else if(k==maxPlayers-1){
                if(k<totalCount){
                    im.setImageDrawable(context.getDrawable(R.drawable.star_selected_right));
                }else{
                    im.setImageDrawable(context.getDrawable(R.drawable.star_deselcted_right));
                }
            }else{
                if(k<totalCount){
                    im.setImageDrawable(context.getDrawable(R.drawable.star_selected));
                }else{
                    im.setImageDrawable(context.getDrawable(R.drawable.star_deselcted));
                }
            }
            ll.addView(im);

            TextView tv=new TextView(context);
            LinearLayout.LayoutParams lp1= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp1.gravity= Gravity.CENTER;
            tv.setLayoutParams(lp1);
            tv.setText(String.valueOf(k+1));
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(context.getResources().getColor(R.color.black));
            // The slot number (k+1) is added only to filled slots, so the example above shows "1"
            // and "2" only.
            if(k<=totalCount-1){
                ll.addView(tv);
            }
            CreateOversTeamActivity.counterll.addView(ll);
        }

        CreateOversTeamActivity.selectedPlayers.setText(String.valueOf(totalCount));
                // "0.##" drops trailing zeros: 100 - 18.5 shows "81.5" and 100 - 20 shows "80".
                CreateOversTeamActivity.leftAmount.setText(new DecimalFormat("0.##").format(MaxCredits - creditUsed));

                // Continue is enabled only when exactly maxPlayers players are selected.
                if (totalCount == maxPlayers) {
                    CreateOversTeamActivity.btnContinue.setBackgroundTintList(null);
                    CreateOversTeamActivity.btnContinue.setEnabled(true);
                    CreateOversTeamActivity.btnContinue.setTextColor(context.getColor(R.color.black));
                } else {
                    CreateOversTeamActivity.btnContinue.setTextColor(context.getColor(R.color.black));
                    CreateOversTeamActivity.btnContinue.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.colorAccent_disabled)));
                    CreateOversTeamActivity.btnContinue.setEnabled(false);
                }

        // Deselecting always goes through; selecting must pass canPlayerBeSelected, which shows
        // the reason when it refuses. notifyDataSetChanged then reruns getView for all rows, which
        // refreshes the totals and the disabled states.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(list1.get(i).isSelected()){
                    list1.get(i).setSelected(false);
                }else{
                    if(canPlayerBeSelected(i)) {
                        list1.get(i).setSelected(true);
                    }else{
                        list1.get(i).setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }
        });

        return v;
    }

    /**
     * Returns whether the player at pos in list1 could be added now, using the same limits as
     * canPlayerBeSelected but with no message, so getView can grey the row out.
     */
    boolean canPlayerBeEnabled(int pos){
        int totalCount = 0;
        int team1Count = 0;
        int team2Count = 0;
        double creditUsed = 0;

        for (PlayersGetSet player : list) {
            if(player.isSelected()){
                totalCount++;
                creditUsed = creditUsed + player.getCredit();
                if(player.getTeam().equals("team1")){
                    team1Count++;
                }else{
                    team2Count++;
                }
            }
        }

        // Counts the selected players in this tab only, which is then compared with each
        // position's maximum.
        int selectedInTab = 0;
        for(PlayersGetSet player : list1){
            if(player.isSelected()){
                selectedInTab++;
            }
        }

        // No slots left means no unselected player can be added.
        int playersToBeSelected = maxPlayers - totalCount;
        if(playersToBeSelected == 0){
            return false;
        }

        // The player's credit must fit in the remaining budget.
        if((MaxCredits - creditUsed) < list1.get(pos).getCredit()){
            return false;
        }

        int minPlayersToBeSelected = 0;

        HashMap<String, Integer> positionsToBeSelected = new HashMap<>();

        // Looks at each position of the sport in turn. If this tab's selected count equals that
        // position's maximum and the candidate plays that position, the candidate is refused.
        for(int i=0; i<sportCategory.getPlayer_positions().size(); i++){

            String position = sportCategory.getPlayer_positions().get(i).getCode();

            if(selectedInTab == sportCategory.getPlayer_positions().get(i).getMax_players_per_team()){
                if(list1.get(pos).getRole().equals(position)){
                    return false;
                }
            }

            int selectedInPosition = 0;

            for(PlayersGetSet player : list){
                if(player.isSelected()){
                    if(player.getRole().equals(position)){
                        selectedInPosition++;
                    }
                }
            }

            // Adds up how many players each position still needs. With WK min 1 and BAT min 3, and
            // 0 WK and 1 BAT picked, that gives WK 1, BAT 2, total 3.
            if(selectedInPosition < sportCategory.getPlayer_positions().get(i).getMin_players_per_team()){
                int diff = sportCategory.getPlayer_positions().get(i).getMin_players_per_team() - selectedInPosition;
                // The key comes from player_position and the limit from the sport's positions at
                // the same index, so both lists must be in the same order.
                positionsToBeSelected.put(player_position.get(i).getCode(), diff);
                minPlayersToBeSelected += diff;
            }
        }

        // When the free slots are no more than the total still needed, only a position that is
        // short may be picked. With 3 slots left and 3 needed, a BOWL candidate is refused in the
        // example above.
        if(playersToBeSelected <= minPlayersToBeSelected) {
            if(!positionsToBeSelected.containsKey(list1.get(pos).getRole())) {
                return false;
            }
        }

        // The team cap is max_players minus min_players_per_team; for example 11 and 4 give 7
        // players from one team at most.
        int maxPlayersPerTeam = sportCategory.getMax_players() - sportCategory.getMin_players_per_team();

        if(team1Count == maxPlayersPerTeam){
            if(list1.get(pos).getTeam().equals("team1")){
                return false;
            }
        }else if(team2Count == maxPlayersPerTeam){
            if(list1.get(pos).getTeam().equals("team2")){
                return false;
            }
        }

        return true;
    }

    /**
     * Multiplies by screen density and truncates: 3dp at density 2.75 is 8.25, which gives 8px.
     */
    public static int pxFromDp(final float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Applies the same limits as canPlayerBeEnabled in the same order. On the first limit that
     * fails it shows a toast for that rule and returns false.
     */
    private boolean canPlayerBeSelected(int pos){
        int totalCount = 0;
        int team1Count = 0;
        int team2Count = 0;
        double creditUsed = 0;

        ArrayList<PlayerCounters_adapter> counter = new ArrayList<>();

        for (PlayerPosition playerPosition :player_position){
            PlayerCounters_adapter ob = new PlayerCounters_adapter();
            ob.setCount(0);
            ob.setKey(playerPosition.getCode());
            ob.setName(playerPosition.getName());
            ob.setMin(playerPosition.getMin_players_per_team());
            ob.setMax(playerPosition.getMax_players_per_team());
            counter.add(ob);
        }

        for (PlayersGetSet player : list) {
            if(player.isSelected()){
                totalCount = totalCount + 1;
                creditUsed = creditUsed + player.getCredit();
                if(player.getTeam().equals("team1")){
                    team1Count++;
                }else{
                    team2Count++;
                }
                for (int k=0; k<counter.size(); k++){
                    if (player.getRole().equals(counter.get(k).getKey())){
                        counter.get(k).setCount(counter.get(k).getCount()+1);
                    }
                }
            }
        }

        int selectedInTab = 0;
        for(PlayersGetSet player : list1){
            if(player.isSelected()){
                selectedInTab++;
            }
        }

        int playersToBeSelected = maxPlayers - totalCount;

        if(playersToBeSelected == 0){
            AppUtils.customToast(context, "Maximum players limit reached");
            return false;
        }

        if((MaxCredits - creditUsed) < list1.get(pos).getCredit()){
            AppUtils.customToast(context,"No Credit Left!!");
            return false;
        }

        int minPlayersToBeSelected = 0;

        HashMap<String, Integer> positionsToBeSelected = new HashMap<>();

        for(int i=0; i<sportCategory.getPlayer_positions().size(); i++){

            String position = sportCategory.getPlayer_positions().get(i).getCode();

            if(selectedInTab == sportCategory.getPlayer_positions().get(i).getMax_players_per_team()){
                if(list1.get(pos).getRole().equals(position)){
                    AppUtils.customToast(context, "You can't select more than "+sportCategory.getPlayer_positions().get(i).getMax_players_per_team()+" "+sportCategory.getPlayer_positions().get(i).getFull_name());
                    return false;
                }
            }

            int selectedInPosition = 0;

            for(PlayersGetSet player : list){
                if(player.isSelected()){
                    if(player.getRole().equals(position)){
                        selectedInPosition++;
                    }
                }
            }

            if(selectedInPosition < sportCategory.getPlayer_positions().get(i).getMin_players_per_team()){
                int diff = sportCategory.getPlayer_positions().get(i).getMin_players_per_team() - selectedInPosition;
                positionsToBeSelected.put(player_position.get(i).getCode(), diff);
                minPlayersToBeSelected += diff;
            }
        }

        if(playersToBeSelected <= minPlayersToBeSelected) {
            if(!positionsToBeSelected.containsKey(list1.get(pos).getRole())) {
                // HashMap iteration order is not fixed, so the message names one of the short
                // positions, and which one can vary.
                AppUtils.customToast(context, "Please select minimum "+positionsToBeSelected.entrySet().iterator().next().getValue() +" "+positionsToBeSelected.entrySet().iterator().next().getKey()+" first");
                return false;
            }
        }

        // The same team cap as in canPlayerBeEnabled; the message shows the computed number.
        int maxPlayersPerTeam = sportCategory.getMax_players() - sportCategory.getMin_players_per_team();

        if(team1Count == maxPlayersPerTeam){
            if(list1.get(pos).getTeam().equals("team1")){
                AppUtils.customToast(context,"You can select maximum "+maxPlayersPerTeam+" players from a team");
                return false;
            }
        }else if(team2Count == maxPlayersPerTeam){
            if(list1.get(pos).getTeam().equals("team2")){
                AppUtils.customToast(context,"You can select maximum "+maxPlayersPerTeam+" players from a team");
                return false;
            }
        }

        return true;
    }
}

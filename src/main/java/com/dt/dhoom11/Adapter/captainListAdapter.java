/*
 * Draws the captain and vice-captain picker as a ListView. The constructor turns the player list
 * into one flat list of role header strings, each followed by the players of that role, and
 * getView inflates either a header row or a player row by the item's type. Captain flags are read
 * from list1, matched by player id. Each tap on C or VC resets that flag across list1, sets it on
 * the tapped player and refreshes the list through CaptainActivity.adapter. After every player row
 * is drawn and after every tap, the Activity's continue button is enabled only when list1 holds
 * both a captain and a vice-captain.
 */
package com.dt.dhoom11.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.dt.dhoom11.Activity.CaptainActivity;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class captainListAdapter extends BaseAdapter {
    /**
     * Item view types: String entries in list are headers, and PlayersGetSet entries are player
     * rows.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PLAYER = 1;
    Context context;
    /**
     * Holds header Strings and PlayersGetSet objects together, in display order.
     */
    ArrayList<Object> list;
    /**
     * Players whose captain and vice-captain flags decide the highlighted buttons and the continue
     * button state.
     */
    ArrayList<PlayersGetSet> list1;
    String category;
    GlobalVariables gv;
    /**
     * Found in the host Activity during getView; setButtonState uses it, so a player row must be
     * drawn first.
     */
    Button btnContinue;
    String homeTeamName;

    public captainListAdapter(
            Context context,
            ArrayList<PlayersGetSet> list,
            ArrayList<PlayersGetSet> list1,
            String category,
            String homeTeamName) {

        this.context = context;
        this.list = new ArrayList<>();
        this.list1 = list1;
        this.category = category;
        this.homeTeamName = homeTeamName;
        gv = (GlobalVariables) context.getApplicationContext();
        filterAndSortPlayers(list);
    }

    /**
     * Builds four sections in the fixed order keepers, batsmen, all-rounders, bowlers. Each header
     * is added even when no player has that role, and players keep their input order within a
     * section.
     */
    private void filterAndSortPlayers(ArrayList<PlayersGetSet> players) {
        list.clear(); // Ensure list is empty before adding new data.
        addPlayersToList("Keepers", players, "keeper");
        addPlayersToList("Batsmen", players, "batsman");
        addPlayersToList("All-Rounders", players, "allrounder");
        addPlayersToList("Bowlers", players, "bowler");
    }
    private void addPlayersToList(String header, ArrayList<PlayersGetSet> players, String role) {
        list.add(header);
        for (PlayersGetSet player : players) {
            // Roles match exactly and by case, so a player whose role is none of the four strings
            // appears in no section.
            if (player.getRole().equals(role)) {
                list.add(player);
            }
        }
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call; the recycled view argument is ignored.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v;
        if (getItemViewType(i) == TYPE_HEADER) {
            v = layoutInflater.inflate(R.layout.captain_list_header_text, viewGroup, false);
            TextView header = v.findViewById(R.id.header_text);

            header.setText((String) list.get(i));
        } else {
            v = layoutInflater.inflate(R.layout.captain_list, null);
            TextView c = v.findViewById(R.id.captain);
            TextView vc = v.findViewById(R.id.vicecaptain);
            CircleImageView playerImage = v.findViewById(R.id.playerImage);
            TextView playerName = v.findViewById(R.id.playerName);
            TextView team = v.findViewById(R.id.teamName);
            TextView points = v.findViewById(R.id.points);
            TextView captainPercentage = v.findViewById(R.id.captainPercentage);
            TextView vicecaptainPercentage = v.findViewById(R.id.vicecaptainPercentage);
            TextView lastMatch = v.findViewById(R.id.lastMatch);
            TextView playerRole = v.findViewById(R.id.tv_role);
            // The context must be an Activity whose layout has btnContinue, since it is cast and
            // searched here.
            btnContinue = ((Activity) context).findViewById(R.id.btnContinue);

            PlayersGetSet player = (PlayersGetSet) list.get(i);
            playerName.setText(player.getName());
            points.setText(player.getPosition_new() + " | " + player.getPoints() + " Points");
            playerRole.setText(player.getRole());

            // Any team value other than "team1" is treated as the second team.
            if (player.getTeam().equals("team1")) {
                team.setText(gv.getTeam1_name());
                if (!gv.getTeam1Color().equals("")) {
                    team.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));
                    playerImage.setBorderColor(Color.parseColor(gv.getTeam1Color()));
                    // Dark team colours, with luminance below 0.5, get white label text; lighter
                    // ones get the normal text colour. The colour step is skipped entirely when
                    // the stored string is empty.
                    if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color())) < 0.5)
                        team.setTextColor(context.getResources().getColor(R.color.white));
                    else
                        team.setTextColor(context.getResources().getColor(R.color.text_color));
                }
            } else {
                team.setText(gv.getTeam2_name());
                if (!gv.getTeam2Color().equals("")) {
                    team.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));
                    playerImage.setBorderColor(Color.parseColor(gv.getTeam2Color()));
                    if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color())) < 0.5)
                        team.setTextColor(context.getResources().getColor(R.color.white));
                    else
                        team.setTextColor(context.getResources().getColor(R.color.text_color));
                }
            }

            captainPercentage.setText(player.getCaptain_selection_percentage() + "%");
            vicecaptainPercentage.setText(player.getVice_captain_selection_percentage() + "%");

            // Status 1 shows Announced in green, 0 shows Unannounced in red, and any other value
            // clears the text.
            if (player.getPlayingstatus() == 1) {
                lastMatch.setText("Announced");
                lastMatch.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else if (player.getPlayingstatus() == 0) {
                lastMatch.setText("Unannounced");
                lastMatch.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                lastMatch.setText("");
            }

            // The image is loaded only for a non-null, non-empty path; otherwise the freshly
            // inflated view keeps what the layout sets.
            if (!(player.getImage() == null) && !player.getImage().equals(""))
                Picasso.get().load(player.getImage()).into(playerImage);

            boolean isCaptain = false;
            boolean isViceCaptain = false;

            // Captain state comes from list1 by matching p_id, not from the flags on this row's
            // own object.
            for (PlayersGetSet selected : list1) {
                if (selected.isCaptain() && selected.getP_id().equals(player.getP_id())) {
                    isCaptain = true;
                }
                if (selected.isVicecaptain() && selected.getP_id().equals(player.getP_id())) {
                    isViceCaptain = true;
                }
            }
            c.setText("C");
            c.setBackgroundResource(isCaptain ? R.drawable.captain_selected : R.drawable.captain_deselected);
            c.setTextColor(isCaptain ? context.getColor(R.color.white) : context.getColor(R.color.black));
            vc.setText("VC");
            vc.setBackgroundResource(isViceCaptain ? R.drawable.captain_selected : R.drawable.captain_deselected);
            vc.setTextColor(isViceCaptain ? context.getColor(R.color.white) : context.getColor(R.color.black));

            c.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the captain flag on every entry of list1 before marking this player,
                    // then drops its vice-captain flag so it cannot hold both roles.
                    for (PlayersGetSet playerToReset : list1) {
                        playerToReset.setCaptain(false);
                    }
                    player.setCaptain(true);
                    player.setVicecaptain(false);

                    // Refreshes through the adapter held statically by CaptainActivity, so every
                    // row is redrawn with the new highlights.
                    CaptainActivity.adapter.notifyDataSetChanged();
                    setButtonState();
                }
            });

            vc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same pattern for vice-captain: every flag in list1 is cleared, then this
                    // player becomes vice-captain and loses the captain role if it had it.
                    for (PlayersGetSet playerToReset : list1) {
                        playerToReset.setVicecaptain(false);
                    }
                    player.setVicecaptain(true);
                    if (player.isCaptain()) {
                        player.setCaptain(false);
                    }

                    CaptainActivity.adapter.notifyDataSetChanged();
                    setButtonState();
                }
            });
            setButtonState();
        }
        return v;
    }

    @Override
    public int getItemViewType(int position) {
        // Decides the row type by the item's class: a String means a header.
        return list.get(position) instanceof String ? TYPE_HEADER : TYPE_PLAYER;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Scans list1 for any captain and any vice-captain. For example, a captain with no
     * vice-captain leaves the button disabled with the accent-disabled tint, while having both
     * enables it and removes the tint.
     */
    private void setButtonState() {
        boolean hasCaptain = false;
        boolean hasViceCaptain = false;

        for (PlayersGetSet player : list1) {
            if (player.isCaptain()) {
                hasCaptain = true;
            }
            if (player.isVicecaptain()) {
                hasViceCaptain = true;
            }
        }

        if (hasCaptain && hasViceCaptain) {
            btnContinue.setBackgroundTintList(null);
            btnContinue.setEnabled(true);
            btnContinue.setTextColor(context.getColor(R.color.black));
        } else {
            btnContinue.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.colorAccent_disabled)));
            btnContinue.setEnabled(false);
            btnContinue.setTextColor(context.getColor(R.color.black));
        }
    }
}

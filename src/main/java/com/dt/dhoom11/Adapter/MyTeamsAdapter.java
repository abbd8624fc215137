/*
 * Binds a list of saved fantasy teams to RecyclerView cards, one card per TeamsGetSet. For each
 * card, onBindViewHolder walks the team's players to count each side and to find the captain and
 * vice-captain. It colours their badges from the team colours held in GlobalVariables. It then
 * walks the sport's player positions to build a row of per-role counts. The card's buttons open
 * CreateTeamActivity to edit or clone the team, and tapping the card rebuilds the players as
 * PlayersGetSet objects for PreviewActivity. The adapter changes the list it was given: binding
 * relabels each player's team as "team1" or "team2", and each team's picked flag follows its
 * CheckBox, so callers read picks back from that same list.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Activity.CreateTeamActivity;
import com.dt.dhoom11.Activity.PreviewActivity;
import com.dt.dhoom11.Pojo.MyTeamsPlayersGetSet;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.Pojo.TeamsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyTeamsAdapter extends RecyclerView.Adapter<MyTeamsAdapter.TeamsViewHolder> {
    Context context;
    ArrayList<TeamsGetSet> list;
    /**
     * May be null. Then no role rows are built, and tapping a card only logs and returns.
     */
    SportsData sport_category;
    /**
     * Compared against "view" (which hides the pick CheckBox) and "live" (which hides edit, clone
     * and share). Both are called with equals on the field, so neither may be null.
     */
    String type, from;
    UserSessionManager session;
    /**
     * Supplies the two team names and colours shared by every card. It is the Application object
     * cast in the constructor, so the cast throws ClassCastException if the app's Application
     * class is not a GlobalVariables.
     */
    GlobalVariables gv;

    public MyTeamsAdapter(Context context, ArrayList<TeamsGetSet> list, SportsData sport_category, String type, String from) {
        this.context = context;
        this.list = list;
        this.sport_category = sport_category;
        this.type = type;
        this.from = from;
        session = new UserSessionManager(context);
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @NonNull
    @Override
    public TeamsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_single, parent, false);
        return new TeamsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamsViewHolder holder, int position) {
        // Set Teams view
        holder.teamName.setText(session.getTeamName() + "(" + list.get(position).getTeamnumber() + ")");
        holder.tvTotalPoints.setText("Total Points :- "+ list.get(position).getPoints());
        // Both names come from global state, so every card in the list shows the same pair of
        // teams.
        holder.team1Name.setText(gv.getTeam1_name());
        holder.team2Name.setText(gv.getTeam2_name());

        // Set Visibility of the team selection CheckBox
        if (type.equals("view")) {
            holder.switchTeamSelection.setVisibility(View.GONE);
        } else {
            holder.switchTeamSelection.setVisibility(View.VISIBLE);
        }

        // These stay empty when no player's id matches the team's captain or vice-captain id. In
        // that case they are passed as empty extras to CreateTeamActivity.
        String captainId = "";
        String viceCaptainId = "";

        // Example: with 11 players, 6 of whose team equals getTeam1Id(), the loop gives team1 = 6
        // and team2 = 5.
        int team1 = 0;
        int team2 = 0;

        ArrayList<MyTeamsPlayersGetSet> players = list.get(position).getPlayer();

        for (int j = 0; j < players.size(); j++) {

            MyTeamsPlayersGetSet singlePlayer = players.get(j);

            // Any player whose team is neither team1's id nor the label "team1" (written by an
            // earlier bind) is counted as team2. The player's team field is then overwritten in
            // place with the label "team1" or "team2".
            if (singlePlayer.getTeam().equals(list.get(position).getTeam1Id()) || singlePlayer.getTeam().equals("team1")) {
                team1++;
                singlePlayer.setTeam("team1");
            } else {
                team2++;
                singlePlayer.setTeam("team2");
            }

            // On a match the captain name is filled in. The image load is skipped for an empty
            // URL, which leaves whatever image the view already holds.
            if (singlePlayer.getId().equals(list.get(position).getCaptain_id())) {
                holder.captainName.setText(singlePlayer.getName());
                captainId = singlePlayer.getId();
                if (!singlePlayer.getPlayerimg().equals("")) {
                    Picasso.get().load(singlePlayer.getPlayerimg()).into(holder.captainImage);
                }

                // After the relabel above, each team reads "team1" or "team2", so this branch
                // takes the players labelled "team2" and uses team 2's colour. If the colour
                // string is empty nothing here is set, and the tints and text colours stay as they
                // were. Color.parseColor throws IllegalArgumentException for a string it cannot
                // parse.
                if (!singlePlayer.getTeam().equals("team1") && !singlePlayer.getTeam().equals(gv.getTeam1_name())) {
                    if (!gv.getTeam2Color().equals("")) {
                        holder.captainImage.setBorderColor(Color.parseColor(gv.getTeam2Color()));
                        holder.captainName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));

                        double luminance = ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color()));

                        // Luminance runs from 0 to 1. A tint of "#000000" gives 0.0 and white
                        // text; a tint of "#FFFFFF" gives 1.0 and text_color, so the text stays
                        // readable on either.
                        if (luminance < 0.5) {
                            holder.captainName.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            holder.captainName.setTextColor(context.getResources().getColor(R.color.text_color));
                        }

                        // The captain label takes the same tint and the same contrast rule as the
                        // name.
                        holder.captain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));

                        // Set Text Color
                        luminance = ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color()));

                        if (luminance < 0.5) {
                            holder.captain.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            holder.captain.setTextColor(context.getResources().getColor(R.color.text_color));
                        }
                    }

                } else {
                    // Mirrors the branch above using getTeam1Color().
                    if (!gv.getTeam1Color().equals("")) {
                        holder.captainImage.setBorderColor(Color.parseColor(gv.getTeam1Color()));
                        holder.captainName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));

                        double luminance = ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color()));

                        if (luminance < 0.5) {
                            holder.captainName.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            holder.captainName.setTextColor(context.getResources().getColor(R.color.text_color));
                        }

                        holder.captain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));

                        // Set Text Color
                        luminance = ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color()));

                        if (luminance < 0.5) {
                            holder.captain.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            holder.captain.setTextColor(context.getResources().getColor(R.color.text_color));
                        }
                    }
                }
            }

            // This is a separate check, not an else, so a player matching both ids would fill both
            // badges.
            if (singlePlayer.getId().equals(list.get(position).getVicecaptain_id())) {

                viceCaptainId = singlePlayer.getId();

                holder.viceCaptainName.setText(singlePlayer.getName());
                if (!singlePlayer.getPlayerimg().equals("")) {
                    Picasso.get().load(singlePlayer.getPlayerimg()).into(holder.viceCaptainImage);
                }

                // Same rule as for the captain: players labelled "team2" take team 2's colour and
                // the rest take team 1's. An empty colour string leaves the badge styling
                // unchanged.
                if (!singlePlayer.getTeam().equals("team1") && !singlePlayer.getTeam().equals(gv.getTeam1_name())) {
                    if (!gv.getTeam2Color().equals("")) {
                        holder.viceCaptainName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));
                        holder.viceCaptainImage.setBorderColor(Color.parseColor(gv.getTeam2Color()));

                        double luminance = ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color()));

                        if (luminance < 0.5) {
                            holder.viceCaptainName.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            holder.viceCaptainName.setTextColor(context.getResources().getColor(R.color.text_color));
                        }

                        holder.viceCaptain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));

                        // Set Text Color
                        luminance = ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color()));

                        if (luminance < 0.5) {
                            holder.viceCaptain.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            holder.viceCaptain.setTextColor(context.getResources().getColor(R.color.text_color));
                        }
                    }

                } else {
                    if (!gv.getTeam1Color().equals("")) {
                        holder.viceCaptainImage.setBorderColor(Color.parseColor(gv.getTeam1Color()));
                        holder.viceCaptainName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));

                        double luminance = ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color()));
                        if (luminance < 0.5) {
                            holder.viceCaptainName.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            holder.viceCaptainName.setTextColor(context.getResources().getColor(R.color.text_color));
                        }

                        holder.viceCaptain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));

                        // Set Text Color
                        luminance = ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color()));

                        if (luminance < 0.5) {
                            holder.viceCaptain.setTextColor(context.getResources().getColor(R.color.white));
                        } else {
                            holder.viceCaptain.setTextColor(context.getResources().getColor(R.color.text_color));
                        }
                    }

                }

            }
        }

        holder.team1Count.setText(String.valueOf(team1));
        holder.team2Count.setText(String.valueOf(team2));

        // Role rows are added fresh on every bind. Clearing first stops a recycled card from
        // stacking rows left by earlier teams.
        holder.rolesLL.removeAllViews();

        // Loop for all role type from sport_category
        if (sport_category != null) {
            // For each position, counts the players whose role equals the position code. For
            // example, 4 matching players put "4" under that position's name. A position with no
            // players still gets a row showing 0.
            for (PlayerPosition roles : sport_category.getPlayer_positions()) {

                String role = roles.getCode();

                int roleCount = 0;

                for (MyTeamsPlayersGetSet singlePlayer : players) {
                    if (singlePlayer.getRole().equals(role)) {
                        roleCount++;
                    }
                }

                // Inflated with no parent, so the XML root's layout params are not applied; they
                // are set explicitly below.
                View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.teams_role_single, null);
                TextView roleName, roleSize;

                roleName = view.findViewById(R.id.roleName);
                roleSize = view.findViewById(R.id.roleSize);

                roleName.setText(roles.getName());
                Log.d("role", "onBindViewHolder: "+ roleName);
                roleSize.setText(String.valueOf(roleCount));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Weight 1.0 on every row gives each role an equal share of rolesLL's space along
                // its orientation.
                layoutParams.weight = 1.0f;
                layoutParams.gravity = Gravity.CENTER;

                view.setLayoutParams(layoutParams);

                holder.rolesLL.addView(view);
            }
        }

        // captainId and viceCaptainId are reassigned inside the loop, so they are not effectively
        // final and the anonymous listeners cannot read them. These copies can.
        String finalCaptainId = captainId;
        String finalViceCaptainId = viceCaptainId;

        // Edit Team
        holder.editTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the team builder in edit mode with this team's number, the captain and
                // vice-captain ids, and the player list. By this point each player's team field
                // reads "team1" or "team2".
                context.startActivity(new Intent(context, CreateTeamActivity.class)
                        .putExtra("Edit", true)
                        .putExtra("teamNumber", list.get(position).getTeamnumber())
                        .putExtra("captain_id", finalCaptainId)
                        .putExtra("vicecaptain_id", finalViceCaptainId)
                        .putParcelableArrayListExtra("PlayersFromTeam", players));
            }
        });

        // Clone Team
        holder.cloneTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cloning reuses edit mode and the same players but asks for the next team number.
                // With 3 teams listed, the copy is numbered 4.
                context.startActivity(new Intent(context, CreateTeamActivity.class)
                        .putExtra("Edit", true)
                        .putExtra("teamNumber", list.size() + 1)
                        .putExtra("captain_id", finalCaptainId)
                        .putExtra("vicecaptain_id", finalViceCaptainId)
                        .putParcelableArrayListExtra("PlayersFromTeam", players));
            }
        });

        // Rebuilds the team as PlayersGetSet objects for the preview screen. The limits, category
        // and position list come from sport_category; without one a tap opens no preview.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("myTeams", "onClick: working..");
                if (sport_category == null) return;
                ArrayList<PlayersGetSet> selectedPlayers = new ArrayList<>();
                ArrayList<PlayerPosition> player_position = sport_category.getPlayer_positions();

                for (MyTeamsPlayersGetSet itemModel : list.get(position).getPlayer()) {

                    PlayersGetSet playersGetSet = new PlayersGetSet();

                    // The captain and vice-captain flags are recomputed from the team's ids rather
                    // than taken from finalCaptainId. The role code fills both role and
                    // position_new.
                    if (itemModel.getId().equals(list.get(position).getCaptain_id())) {
                        playersGetSet.setCaptain(true);
                    } else {
                        playersGetSet.setCaptain(false);
                    }

                    if (itemModel.getId().equals(list.get(position).getVicecaptain_id())) {
                        playersGetSet.setVicecaptain(true);
                    } else {
                        playersGetSet.setVicecaptain(false);
                    }

                    playersGetSet.setCredit(itemModel.getCredit());
                    playersGetSet.setTeam(itemModel.getTeam());
                    playersGetSet.setImage(itemModel.getPlayerimg());
                    playersGetSet.setName(itemModel.getName());
                    playersGetSet.setPlayerid(itemModel.getId());
                    playersGetSet.setRole(itemModel.getRole());
                    Log.d("role", "onBindViewHolder: "+ itemModel.getRole());
                    playersGetSet.setPosition_new(itemModel.getRole());
                    playersGetSet.setPlayingstatus(itemModel.getPlayingstatus());
                    playersGetSet.setPoints(itemModel.getPoints());

                    selectedPlayers.add(playersGetSet);
                }

                double totalPoints = list.get(position).getPoints();

                // Team 1's name goes as "awayTeam" and team 2's as "homeTeam". Both are read back
                // from the card's text views, which hold the gv names set above.
                context.startActivity(new Intent(context, PreviewActivity.class)
                        .putParcelableArrayListExtra("selectedPlayers", selectedPlayers)
                        .putParcelableArrayListExtra("player_position", player_position)
                        .putExtra("awayTeam", holder.team1Name.getText().toString())
                        .putExtra("homeTeam", holder.team2Name.getText().toString())
                        .putExtra("totalPlayers", sport_category.getMax_players())
                        .putExtra("teamNumber", list.get(position).getTeamnumber())
                        .putExtra("maxCredit", sport_category.getMax_credits())
                        .putExtra("totalPoints", totalPoints)
                        .putExtra("category", sport_category.getCategory())
                );
            }
        });

        // Live teams hide edit, clone and share. Both branches set visibility because holders are
        // recycled.
        if (from.equals("live")) {
            holder.editTeam.setVisibility(View.GONE);
            holder.cloneTeam.setVisibility(View.GONE);
            holder.shareTeam.setVisibility(View.GONE);
        } else {
            holder.editTeam.setVisibility(View.VISIBLE);
            holder.cloneTeam.setVisibility(View.VISIBLE);
            holder.shareTeam.setVisibility(View.VISIBLE);
        }

        // Set Foreground Before CheckBox value Changed
        if (!type.equals("view") && list.get(position).isSelected()) {
            holder.teamRL.setForeground(context.getDrawable(R.drawable.picked_team_forground));
            holder.switchTeamSelection.setVisibility(View.GONE);
        } else {
            if (list.get(position).isPicked()) {
                holder.teamRL.setForeground(context.getDrawable(R.drawable.picked_team_forground));
            } else {
                holder.teamRL.setForeground(null);
            }
        }

        // Checked changed Listeners
        holder.switchTeamSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    list.get(position).setPicked(true);
                } else {
                    list.get(position).setPicked(false);
                }
            }
        });
        // Set after this card's listener, so a recycled holder shows this team's pick.
        holder.switchTeamSelection.setChecked(list.get(position).isPicked());

    }

    @Override
    public int getItemCount() {
        // One card per team; an empty list shows no cards.
        return list.size();
    }

    /**
     * Looks up each view once when a card is inflated, so every rebind reuses the same references.
     */
    class TeamsViewHolder extends RecyclerView.ViewHolder {

        TextView tvTotalPoints, teamName, team1Name, team1Count, team2Name, team2Count, captain, viceCaptain, captainName, viceCaptainName;
        ImageView editTeam, cloneTeam, shareTeam;
        CircleImageView captainImage, viceCaptainImage;
        LinearLayout rolesLL;
        RelativeLayout teamRL;
        CheckBox switchTeamSelection;

        public TeamsViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTotalPoints = itemView.findViewById(R.id.tv_total_points);
            teamName = itemView.findViewById(R.id.teamName);
            team1Name = itemView.findViewById(R.id.team1Name);
            team1Count = itemView.findViewById(R.id.team1Count);
            team2Name = itemView.findViewById(R.id.team2Name);
            team2Count = itemView.findViewById(R.id.team2Count);
            captain = itemView.findViewById(R.id.captain);
            captainName = itemView.findViewById(R.id.captainName);
            viceCaptain = itemView.findViewById(R.id.viceCaptain);
            viceCaptainName = itemView.findViewById(R.id.viceCaptainName);

            editTeam = itemView.findViewById(R.id.editTeam);
            cloneTeam = itemView.findViewById(R.id.cloneTeam);
            shareTeam = itemView.findViewById(R.id.shareTeam);

            captainImage = itemView.findViewById(R.id.captainImage);
            viceCaptainImage= itemView.findViewById(R.id.viceCaptainImage);
            rolesLL = itemView.findViewById(R.id.rolesLL);

            switchTeamSelection = itemView.findViewById(R.id.switchTeamSelection);
            teamRL = itemView.findViewById(R.id.teamRL);
        }
    }
}

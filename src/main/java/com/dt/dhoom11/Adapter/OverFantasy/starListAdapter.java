/*
 * Fills a ListView with player rows from list. Each row shows photo, name, position, points, the
 * team name tinted with that team's color, and a three-star rating bar. Star choices are kept as
 * star1/star2/star3 flags on the players in list1, matched to rows by p_id. A row's bar is drawn
 * from those flags, and changing the bar moves that level to the row's player and refreshes the
 * screen's adapter. Tapping the photo opens player details, and every getView also enables the
 * activity's continue button only when all three levels are assigned.
 */
package com.dt.dhoom11.Adapter.OverFantasy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dt.dhoom11.Activity.OverFantasy.StarsActivity;
import com.dt.dhoom11.Activity.PLayerDetailsActivity;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class starListAdapter extends BaseAdapter {
    Context context;
    /**
     * list holds the rows shown, and list1 holds the players whose flags record the selection,
     * matched by p_id rather than by index.
     */
    ArrayList<PlayersGetSet> list, list1;

    String category, homeTeamName;
    Button btnContinue;
    GlobalVariables gv;

    public starListAdapter(Context context, ArrayList<PlayersGetSet> list, ArrayList<PlayersGetSet> list1, String category, String homeTeamName) {
        this.context = context;
        this.list = list;
        this.list1 = list1;
        this.category = category;

        this.homeTeamName = homeTeamName;

        // The application object must be GlobalVariables, which supplies both teams' names and
        // colors.
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.star_list, null);
        RatingBar stars = v.findViewById(R.id.stars);
        CircleImageView playerImage = v.findViewById(R.id.playerImage);
        TextView playerName = v.findViewById(R.id.playerName);
        TextView team = v.findViewById(R.id.teamName);
        TextView points = v.findViewById(R.id.points);
        // The context must be an Activity whose layout contains btnContinue, and the button's
        // state is worked out again at the end of each call.
        btnContinue = ((Activity) context).findViewById(R.id.btnContinue);



        playerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // i is the row index captured when this view was built.
                int playing_status = list.get(i).getPlayingstatus();


                context.startActivity(new Intent(context, PLayerDetailsActivity.class)
                        .putExtra("playerId", list.get(i).getPlayerid())
                        .putExtra("categoryName", category)
                        .putExtra("playingStatus", playing_status));

            }
        });

        playerName.setText(list.get(i).getName());
        points.setText(list.get(i).getPosition_new() + " | " + list.get(i).getPoints()+" Points");

        // Any team value other than "team1" is treated as the second team. An empty color string
        // skips tinting, and a non-empty one must be a string that Color.parseColor accepts.
        if (list.get(i).getTeam().equals("team1")) {
            team.setText(gv.getTeam1_name());
            if (!gv.getTeam1Color().equals("")) {
                team.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));

                playerImage.setBorderColor(Color.parseColor(gv.getTeam1Color()));

                // Luminance runs from 0 to 1. For example, #000000 gives 0 and turns the text
                // white, while #FFFFFF gives 1 and keeps text_color.
                if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color())) < 0.5) {
                    // It's a  dark color
                    team.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    team.setTextColor(context.getResources().getColor(R.color.text_color));

                }
            }
        } else {
            team.setText(gv.getTeam2_name());
            if (!gv.getTeam2Color().equals("")) {
                team.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));
                playerImage.setBorderColor(Color.parseColor(gv.getTeam2Color()));
                if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color())) < 0.5) {
                    // It's a  dark color
                    team.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    team.setTextColor(context.getResources().getColor(R.color.text_color));

                }

            }
        }

        // Picasso loads only a non-null, non-empty URL; otherwise the layout's own image stays.
        if (list.get(i).getImage() != null) {
            if (!list.get(i).getImage().equals("")) {
                Picasso.get().load(list.get(i).getImage()).into(playerImage);
            }
        }

        // star1 is checked first, so a player with several flags shows the lowest level. A row
        // whose p_id has no match in list1 keeps the bar's inflated rating.
        for (int ii = 0; ii < list1.size(); ii++) {
            if (list.get(i).getP_id() == list1.get(ii).getP_id()) {
                if (list1.get(ii).isStar1()) {
                    stars.setRating(1);
                } else if (list1.get(ii).isStar2()) {
                    stars.setRating(2);
                } else if (list1.get(ii).isStar3()) {
                    stars.setRating(3);
                } else {
                    stars.setRating(0);
                }
            }
        }


        // Each slot gets the p_id holding that level, and an empty slot means the level is
        // unassigned. For example, star1 on 7 and star2 on 12 with no star3 gives {"7","12",""}.
        String[] stars_value = {"", "", ""};

        for (PlayersGetSet p : list1) {
            if (p.isStar1()) {
                stars_value[0] = String.valueOf(p.getP_id());
            } else if (p.isStar2()) {
                stars_value[1] = String.valueOf(p.getP_id());
            } else if (p.isStar3()) {
                stars_value[2] = String.valueOf(p.getP_id());
            }
        }





        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {


            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {


                // Choosing level n sets flag n on the matching player and clears its other two
                // flags. It also clears flag n on every other player, so each level ends up held
                // by a single p_id. A rating outside 1 to 3, such as 0, leaves list1 unchanged.
                if (rating == 1) {
                    for (int ii = 0; ii < list1.size(); ii++) {
                        if (list.get(i).getP_id() != list1.get(ii).getP_id()) {
                            list1.get(ii).setStar1(false);
                        } else {
                            list1.get(ii).setStar1(true);
                            list1.get(ii).setStar2(false);
                            list1.get(ii).setStar3(false);
                        }
                    }
                } else if (rating == 2) {
                    for (int ii = 0; ii < list1.size(); ii++) {
                        if (list.get(i).getP_id() != list1.get(ii).getP_id()) {
                            list1.get(ii).setStar2(false);
                        } else {
                            list1.get(ii).setStar1(false);
                            list1.get(ii).setStar2(true);
                            list1.get(ii).setStar3(false);
                        }
                    }
                } else if (rating == 3) {
                    for (int ii = 0; ii < list1.size(); ii++) {
                        if (list.get(i).getP_id() != list1.get(ii).getP_id()) {
                            list1.get(ii).setStar3(false);
                        } else {
                            list1.get(ii).setStar1(false);
                            list1.get(ii).setStar2(false);
                            list1.get(ii).setStar3(true);
                        }
                    }
                }

                // The activity's static adapter is redrawn so that other rows show their cleared
                // flags.
                StarsActivity.adapter.notifyDataSetChanged();
            }
        });



        // With the example {"7","12",""}, the button stays disabled and tinted.
        if (stars_value[0].equals("") || stars_value[1].equals("") || stars_value[2].equals("")) {

            btnContinue.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.colorAccent_disabled)));
            btnContinue.setEnabled(false);
            btnContinue.setTextColor(context.getColor(R.color.black));



        } else {

            // A null tint list removes the disabled tint, so the button's own background shows.
            btnContinue.setBackgroundTintList(null);
            btnContinue.setEnabled(true);
            btnContinue.setTextColor(context.getColor(R.color.black));

        }


        return v;
    }
}

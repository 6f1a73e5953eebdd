/*
 * Fills a RecyclerView with team member rows. onCreateViewHolder inflates item_team at full width,
 * and the ViewHolder binds its views through annotations. onBindViewHolder then writes the avatar,
 * name, level, mobile and friend count from the TeamInfo at that position. The list is held by
 * reference; TeamAty appends to it and then notifies the adapter.
 */
package com.valnotia.efun.fragment.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.R;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.ImageLoader;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {
    private Context context;
    private List<TeamInfo> teamList;

    public TeamAdapter(Context context, List<TeamInfo> teamList) {
        this.context = context;
        this.teamList = teamList;
    }

    @Override
    public TeamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_team, null);
        // Inflating with a null parent drops the layout root's own params, so full width and
        // wrap-content height are set by hand here.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamAdapter.ViewHolder holder, final int position) {
        TeamInfo team = teamList.get(position);
        // An avatar already starting with "http" is used as is; any other value is treated as a
        // path and prefixed with AppConfig.imageUrl.
        ImageLoader.showImg(context, team.getAvatar().startsWith("http") ? team.getAvatar() : AppConfig.imageUrl + team.getAvatar(), holder.img);
        holder.tv_name.setText(team.getUser_name());
        holder.tv_level.setText(team.getLevelName());
        holder.tv_mobile.setText(team.getMobile());
        holder.tv_total.setText("直接好友人数:" + team.getTotal());
    }

    @Override
    public int getItemCount() {
        // teamList must not be null, because its size is read directly.
        return teamList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_level)
        TextView tv_level;
        @BindView(R.id.tv_mobile)
        TextView tv_mobile;
        @BindView(R.id.tv_total)
        TextView tv_total;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Recycler adapter that shows the title of each watch-history entry and reports taps to one
 * optional listener. The caller supplies entries with setList and a listener with
 * setOnItemClickListener; each bind attaches a click handler that reads the holder's current
 * position at tap time and passes along the entry bound then.
 */
package com.telvilor.jztq.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HistoryListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的”里横向的观看历史，每项显示标题
 */
public class MineHistoryAdapter extends RecyclerView.Adapter<MineHistoryAdapter.ViewHolder> {
    private final Context context;
    /**
     * Starts empty so getItemCount works before setList; setList keeps the caller's list itself
     * rather than a copy.
     */
    private List<HistoryListBean.HistoryBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MineHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<HistoryListBean.HistoryBean> list) {
        // Does not notify the adapter, so the caller has to refresh the view after replacing the
        // list.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryListBean.HistoryBean bean = list.get(position);
        holder.sourceTitle.setText(bean.getSourceTitle());
        // A new handler is set on every bind, replacing the one from the view's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so one set after binding still receives
                // clicks.
                if (onItemClickListener != null) {
                    // The position is read at tap time since the bound one can go stale after
                    // changes; it is -1 while the item is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, HistoryListBean.HistoryBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView sourceTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout needs a TextView with id sourceTitle.
            sourceTitle = itemView.findViewById(R.id.sourceTitle);
        }
    }
}

/*
 * Binds a list of Journey entries into a RecyclerView, with one inflated row per entry showing
 * day, destination, name and a remote icon loaded through xUtils. Each holder looks up its four
 * child views once when it is created, and onBindViewHolder fills them from the entry at the bound
 * position. Click and long-click handlers are attached only when a listener has been set before
 * binding, so setOnItemClickListener should be called before the adapter is attached.
 */
package com.telnevio.lost.lvyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnevio.lost.lvyou.R;
import com.telnevio.lost.lvyou.entity.Journey;

import java.util.List;

import org.xutils.x;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so getItemCount and binding read the caller's list as it is
     * now; changes appear after the usual RecyclerView notify calls.
     */
    private List<Journey> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(View v, int pos);

        void OnItemLongClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public MyAdapter(Context c, List<Journey> l) {
        this.context = c;
        this.inflater = LayoutInflater.from(context);
        this.list = l;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to parent,
        // while the parent's layout params still size it.
        return new MyHolder(inflater.inflate(R.layout.item_journeyinfo_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        Journey j = list.get(position);
        holder.tv_day.setText(j.getDay());
        holder.tv_destination.setText(j.getDestination());
        holder.tv_name.setText(j.getName());
        x.image().bind(holder.iv_icon, j.getIcon());
        // Handlers are set only when a listener exists; rows bound before setOnItemClickListener
        // get none until they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder at click time rather than taken from
                    // the bind parameter, so it reflects moves made since binding.
                    int position = holder.getLayoutPosition();
                    listener.OnItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = holder.getAdapterPosition();
                    listener.OnItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the view's normal click
                    // handling can still follow it.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_destination;
        TextView tv_day;

        /**
         * Looks up the child views once so that each later bind only sets values.
         */
        public MyHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon_info);
            tv_name = itemView.findViewById(R.id.tv_name_journey);
            tv_destination = itemView.findViewById(R.id.tv_destination_journey);
            tv_day = itemView.findViewById(R.id.tv_day_journey);

        }

    }
}

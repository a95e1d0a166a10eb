/*
 * Shows a list of string maps as image-only RecyclerView cells, loading each cell's picture
 * through Glide from the map's lazysrc value with a refresh icon as placeholder. The compact flag,
 * fixed at construction, picks between two item layouts. A click on a cell hands the adapter and
 * that position to TypeNavClickListener. The items list starts empty, and the cell count follows
 * its size.
 */
package app.pixabay.scrape;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.awallpaper.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Map;

public final class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ItemHolder> {
	public final Context context;
	public final int columnCount;
	public final boolean useCards;
	public final boolean compact;
	public ArrayList<Map<String, String>> items;

	public static final class ItemHolder extends RecyclerView.ViewHolder {
		/**
		 * This initializer runs after super(itemView) has stored itemView, so the lookup searches
		 * the inflated row rather than a null view.
		 */
		public final ImageView image = itemView.findViewById(R.id.img);

		public ItemHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public void onBindViewHolder(ItemHolder holder, int position) {
		Map<String, String> item = items.get(position);
		Glide.with(context)
			.load(item.get("lazysrc"))
			.placeholder(R.drawable.ic_baseline_refresh_24)
			.into(holder.image);

		holder.itemView.setOnClickListener(new TypeNavClickListener(this, position));
	}

	@Override
	public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (compact)
			view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.model_list_item_2, parent, false);
		else
			view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.model_list_item_3, parent, false);
		return new ItemHolder(view);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public ModelAdapter(Context context, int columnCount, boolean useCards, boolean compact) {
		super();
		this.compact = compact;
		this.context = context;
		this.columnCount = columnCount;
		this.useCards = useCards;
		this.items = new ArrayList<>();
	}

	/**
	 * Defaults compact to false, so cells use model_list_item_3.
	 */
	public ModelAdapter(Context context, int columnCount, boolean useCards) {
		this(context, columnCount, useCards, false);
	}

}

/*
 * Binds a list of CategoryItem to inflated item_category views and makes each tile launch
 * ListActivity. The list is kept by reference, not copied, so changes to it need the matching
 * notify call before the grid shows them. The tile's title is the only thing passed on, so
 * ListActivity tells categories apart by that text alone.
 */
package video.lectures.app.main.shared.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltemex.qasim.ali.shah.R;
import com.weltemex.qasim.ali.shah.activities.ListActivity;

import video.lectures.app.main.shared.models.CategoryItem;

import java.util.List;

/**
 * The home grid's tiles. A tap opens ListActivity for the tile's category, named by its title.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context context;
    private final List<CategoryItem> categories;

    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CategoryItem category = categories.get(position);
        holder.title.setText(category.getTitle());
        holder.image.setImageResource(category.getImage());
        // The listener is set again on every bind, so a recycled holder opens the category now at
        // its position, not the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ListActivity.class);
                // The "name" extra carries the title text, which decides what ListActivity lists.
                intent.putExtra("name", category.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.categoryImage);
            title = itemView.findViewById(R.id.categoryTitle);
        }
    }
}

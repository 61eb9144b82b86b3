/*
 * Binds each CategoryModel to a row_category row with its name and picture, and opens
 * NumberListActivity for the tapped row, passing its name and url. It holds the ProgressDialog
 * opened by CategoriesActivity.GetList and dismisses it while binding, so the dialog closes once
 * the first row appears.
 */
package com.lantevia.numbervideocallchat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    private ArrayList<CategoryModel> categoryArrayList;
    /**
     * Owned by CategoriesActivity; this class only dismisses it.
     */
    private ProgressDialog loadingBar;

    public CategoryAdapter(Context context, ArrayList<CategoryModel> categoryArrayList, ProgressDialog loadingBar) {
        this.context = context;
        // The list is stored as given, so item count and contents follow the activity's list.
        this.categoryArrayList = categoryArrayList;
        this.loadingBar = loadingBar;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        CategoryModel categoryModel = categoryArrayList.get(position);
        holder.name.setText(categoryModel.getName());

        // The image is requested twice into the same view. Only the second request, with the cover
        // placeholder, has a callback.
        Picasso.with(context)
                .load(categoryModel.getImage())
                .placeholder(R.drawable.splash) // Placeholder image
                .into(holder.image);

        Picasso.with(context)
                .load(categoryModel.getImage())
                .placeholder(R.drawable.cover)
                .into(holder.image, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The row spinner is hidden only when the image loads; on error it stays
                        // visible.
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                    }
                });

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, NumberListActivity.class);
            // NumberListActivity reads these as "category" and "url"; the url comes from the JSON
            // entry's url field.
            intent.putExtra("category", categoryModel.getName());
            intent.putExtra("url", categoryModel.getUrl());
            context.startActivity(intent);
        });

        // Runs on every bind; the first bind after setAdapter is what closes the dialog opened in
        // GetList.
        loadingBar.dismiss();

    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

    /**
     * Looks up the row's name, image and spinner views once when the row is created, so binding
     * does not search the layout again.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;
        private ProgressBar progressBar;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.row_country_name);
            image = itemView.findViewById(R.id.row_country_image);
            progressBar = itemView.findViewById(R.id.row_country_progressBar);

        }
    }
}

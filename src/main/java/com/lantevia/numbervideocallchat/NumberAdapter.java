/*
 * Fills a RecyclerView with NumberModel rows: each row shows a name, an image loaded by Picasso
 * and a progress bar, and a tap opens ViewNumberActivity with that entry's fields. The adapter
 * reads the list it was given on every count and bind. It also holds a ProgressDialog from the
 * caller, which each bind dismisses, so the dialog stays up only until the first row is bound.
 */
package com.lantevia.numbervideocallchat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberViewHolder> {

    private Context context;
    private ArrayList<NumberModel> numberArrayList;
    private ProgressDialog loadingBar;


    /**
     * The list reference is stored, not copied, so the caller's later changes appear once the
     * adapter is notified; loadingBar must be non-null because every bind dismisses it.
     */
    public NumberAdapter(Context context, ArrayList<NumberModel> numberArrayList, ProgressDialog loadingBar) {
        this.context = context;
        this.numberArrayList = numberArrayList;
        this.loadingBar = loadingBar;

    }

    @NonNull
    @Override
    public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_number, parent, false);

        return new NumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {

        NumberModel model = numberArrayList.get(position);
        holder.name.setText(model.getName());

        // The placeholder shows until the load ends; the progress bar is hidden only in onSuccess,
        // so after an error it stays visible.
        Picasso.with(context)
                .load(model.getImage())
                .placeholder(R.drawable.numberlisticon)
                .into(holder.image, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                    }
                });


        // The listener captures the model for this position, so a rebound holder gets a fresh
        // listener carrying its new entry's name, numbershow, image, country and number.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, ViewNumberActivity.class);
            intent.putExtra("name", model.getName());
            intent.putExtra("numbershow", model.getNumbershow());
            intent.putExtra("image", model.getImage());
            intent.putExtra("country", model.getCountry());
            intent.putExtra("number", model.getNumber());
            context.startActivity(intent);
        });

        // Runs on every bind; after the first call the dialog is already closed.
        loadingBar.dismiss();

    }

    @Override
    public int getItemCount() {
        return numberArrayList.size();
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public CircleImageView image;
        private ProgressBar progressBar;

        public NumberViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.row_user_name);
            image = itemView.findViewById(R.id.row_user_image);
            progressBar = itemView.findViewById(R.id.row_user_progressBar);

        }
    }
}

/*
 * Lists saved cards as rows, each showing a thumbnail with delete and share buttons. getView
 * builds a row once and keeps its views and its current card in a ViewHolder, so the buttons act
 * on whatever card that holder has at click time. Delete asks for confirmation, removes the card's
 * record inside a Realm write transaction, then calls the registered DataChangeListener; the
 * adapter's own list changes only through updateCards. Share puts the card's front and back image
 * files into shareUris and passes them to shareImages, which builds a chooser limited to apps that
 * accept several JPEG images.
 */
package com.dravanex.nicecard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.dravanex.nicecard.MyApplication;
import com.dravanex.nicecard.R;
import com.dravanex.nicecard.custom.ImageViewCardHorizon;
import com.dravanex.nicecard.data.CardRepository;
import com.dravanex.nicecard.model.CardDetail;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyCardsAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView; held by reference and replaced wholesale
     * by updateCards.
     */
    List<CardDetail> cards;
    Context context;
    /**
     * The repository and its Realm come from the same application-wide CardRepository instance, so
     * a delete runs on the Realm the repository queries.
     */
    CardRepository repository;
    Realm realm;
    /**
     * Shared by every share action and cleared before each one, so it holds exactly one card's two
     * URIs.
     */
    ArrayList<Uri> shareUris = new ArrayList<Uri>();
    LayoutInflater inflater;
    /**
     * Set through setListener; if it is still null when a delete is confirmed, the call throws
     * inside the try after the record is already gone, and the exception is only printed.
     */
    DataChangeListener listener;

    public MyCardsAdapter(Context context,
                          List<CardDetail> cards) {
        super();
        this.cards = cards;
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        repository = CardRepository.getInstance(MyApplication.getInstance());
        realm = CardRepository.getInstance(MyApplication.getInstance()).getRealm();
    }

    /**
     * Swaps in a new list and redraws; the rows catch up after a delete only through this call,
     * since the delete handler leaves cards untouched.
     */
    public void updateCards(List<CardDetail> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public Object getItem(int position) {
        return this.cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items before a row are removed.
        return position;
    }

    @SuppressLint("ViewTag")
    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        try {
            final CardDetail card = this.cards.get(position);
            ViewHolder holder;
            // Child views and click listeners are set up only when a row is first inflated.
            // Recycled rows reuse the holder stored in their tag; the listeners act on the
            // holder's card, which follows the current position.
            if (convertview == null) {
                convertview = this.inflater.inflate(R.layout.item_mycards, null);
                holder = new ViewHolder();
                holder.cardImage = (ImageViewCardHorizon) convertview
                        .findViewById(R.id.item_mycards_image);
                holder.deleteButton = (ImageView) convertview
                        .findViewById(R.id.item_mycards_bt_delete);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Delete");
                            builder.setMessage("Do you want to delete this card?");
                            builder.setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            try {
                                                // deleteFromRealm on a managed object must run
                                                // inside a write transaction; executeTransaction
                                                // opens one, runs execute and commits, or cancels
                                                // and rethrows if execute throws, and the catch
                                                // below prints it.
                                                realm.executeTransaction(new Realm.Transaction() {
                                                    @Override
                                                    public void execute(Realm realm) {
                                                        // The id is read from the holder when Yes is
                                                        // pressed, so it belongs to the card the row shows
                                                        // at that moment.
                                                        String id = holder.card.getId();
                                                        repository.getCardDetailById(id).deleteFromRealm();
                                                    }
                                                });

                                                // Reached only when the transaction committed; a
                                                // failed delete jumps to the catch and skips it.
                                                listener.onDataChanged();

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                            builder.setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int which) {

                                        }
                                    });
                            AlertDialog alertdialog = builder.create();
                            alertdialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.shareButton = (ImageView) convertview
                        .findViewById(R.id.item_mycards_bt_share);
                holder.shareButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                            // Both paths point to the locally stored demo images; front goes first
                            // in the share list, back second.
                            final String frontPath = holder.card.getImage_front_demo_local();
                            final String backPath = holder.card.getImage_behind_demo_local();
                            Uri frontUri = Uri.fromFile(new File(frontPath));
                            Uri backUri = Uri.fromFile(new File(backPath));

                            // share only this card's images, not those of earlier shares
                            shareUris.clear();
                            shareUris.add(frontUri);
                            shareUris.add(backUri);
                            shareImages(shareUris);
                    }
                });
                convertview.setTag(holder);
            } else {
                holder = (ViewHolder) convertview.getTag();
            }

            // The card and thumbnail are set on every call, including for recycled rows, so they
            // follow the current position.
            holder.card = card;
            // Glide loads asynchronously and, because the target view is reused, replaces any load
            // still pending for the row's previous card.
            Glide.with(context)
                    .load(card.getImage_thumbs()).into(holder.cardImage);
            return convertview;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one ACTION_SEND_MULTIPLE intent for each activity that resolves for image/jpeg. Each
     * intent is pinned to that activity's package and carries the given URIs as EXTRA_STREAM. With
     * three matching activities, the first intent becomes the chooser's main target and the other
     * two go in EXTRA_INITIAL_INTENTS. When nothing resolves, no chooser is shown, and any
     * exception is dropped silently.
     */
    public void shareImages(ArrayList<Uri> shareUris) {
        try {
            List<Intent> targetedShareIntents = new ArrayList<>();

            Intent sharingIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            sharingIntent.setType("image/jpeg");
            List< ResolveInfo > resInfo = context.getPackageManager().queryIntentActivities(sharingIntent, 0);
            if (!resInfo.isEmpty()){
                // one targeted share intent per app able to receive the images
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    targetedShare.setType("image/jpeg");
                    targetedShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
                    targetedShare.setPackage(info.activityInfo.packageName);
                    targetedShareIntents.add(targetedShare);
                }
                // remove(0) takes the first intent out of the list so it is not offered twice; the
                // intents left over become the extra initial entries.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose to share your photo");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
                context.startActivity(chooserIntent);
            }


        } catch (Exception e) {
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Per-row cache of child views plus the card currently bound, stored as the row's tag.
     */
    static class ViewHolder {
        ImageView deleteButton;
        ImageView shareButton;
        ImageViewCardHorizon cardImage;
        CardDetail card;
    }

    /**
     * Implemented by the owner to react once a card has been deleted from storage.
     */
    public interface DataChangeListener{
        void onDataChanged();
    }
}

/*
 * Serves two roles through untyped Object fields. As a view binding, inflateCardItem and
 * inflateFrameItem each inflate a layout, look up eight children in a fixed order and pass them to
 * the ten-argument constructor with mode 1 or 2, while inflate does the same for category_header
 * through the nine-argument constructor. As a builder, the int-only constructor leaves every field
 * null, values are assigned to the public fields, and build() checks the required ones before
 * creating an EncoderConfig. build() casts fields to value types and getRoot casts root to
 * ConstraintLayout, so each needs the field contents its own constructors put there.
 */
package app.binding;

import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import app.dispatch3.Timebase;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;


import app.dispatch3.DataSpace;
import app.dispatch3.EncoderConfig;

import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
    /**
     * Set to 0 for category_header, 1 for the card item and 2 for the frame item by the view
     * paths; the int constructor stores any value. getRoot returns root whatever the mode.
     */
    public final int mode;
    // When used as an encoder config builder, these fields hold the config values instead of views.
    public Object button;
    public Object cardView;
    public Object frame;
    public Object primaryImage;
    public Object root;
    public Object secondaryImage;
    public Object tertiaryImage;
    public Object thumbnail;
    public Object titleText;

    /**
     * Inflates without attaching, as this method has no attach flag; viewGroup only supplies
     * layout parameters. i is reassigned before each lookup, so when a lookup returns null the
     * nested ifs fall through to the throw with i naming it: if the image button is found but the
     * card is not, the message names the card's id.
     */
    public static ItemCardBinding inflateCardItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558657, viewGroup, false);
        int i = 2131362004;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131362004);
        if (imageButton != null) {
            i = 2131362059;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362059);
            if (materialCardView != null) {
                i = 2131362290;
                // CardView extends FrameLayout, which lets it fill the constructor's FrameLayout
                // parameter.
                CardView containerCard = (CardView) ViewBindings.findChildViewById(inflate, 2131362290);

                if (containerCard != null) {

                    i = 2131362364;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362364);
                    if (imageView != null) {

                        i = 2131362390;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362390);
                        if (imageView2 != null) {
                            i = 2131362395;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362395);
                            if (imageView3 != null) {
                                i = 2131362399;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362399);
                                if (imageView4 != null) {
                                    i = 2131362818;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362818);
                                    if (appCompatTextView != null) {
                                        return new ItemCardBinding((ConstraintLayout) inflate, imageButton, materialCardView, containerCard, imageView, imageView2, imageView3, imageView4, appCompatTextView, 1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Same chain as inflateCardItem but over a different layout, with its own ids for the card and
     * the first image, a FrameLayout looked up under the shared container id, and mode 2.
     */
    public static ItemCardBinding inflateFrameItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558660, viewGroup, false);
        int i = 2131362004;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131362004);
        if (imageButton != null) {
            i = 2131362056;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362056);
            if (materialCardView != null) {
                i = 2131362290;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362290);

                if (frameLayout != null) {

                    i = 2131362363;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362363);
                    if (imageView != null) {

                        i = 2131362390;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362390);
                        if (imageView2 != null) {
                            i = 2131362395;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362395);
                            if (imageView3 != null) {
                                i = 2131362399;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362399);
                                if (imageView4 != null) {
                                    i = 2131362818;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131362818);
                                    if (appCompatTextView != null) {
                                        return new ItemCardBinding((ConstraintLayout) inflate, imageButton, materialCardView, frameLayout, imageView, imageView2, imageView3, imageView4, appCompatTextView, 2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * The explore screen's header card (category_header): banner picture, the main card, the
     * offline-downloads card and the download card; the nine-view constructor, mode 0.
     */
    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.torvatix.R.layout.category_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the current lookup, so the throw at the end names the first child that was not
        // found.
        int id = com.torvatix.R.id.constraintLayout2;
        ConstraintLayout footer = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (footer != null) {
            id = com.torvatix.R.id.card_download;
            MaterialCardView downloadCard = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (downloadCard != null) {
                id = com.torvatix.R.id.card_play;
                MaterialCardView offlineCard = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (offlineCard != null) {
                    id = com.torvatix.R.id.card_main;
                    MaterialCardView mainCard = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (mainCard != null) {
                        id = com.torvatix.R.id.card_top;
                        // Looked up as a plain View, so any view class under card_top passes.
                        View divider = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (divider != null) {
                            id = com.torvatix.R.id.imgHeaderView;
                            ImageView image = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if (image != null) {
                                id = com.torvatix.R.id.img_free_badge;
                                ImageView badge = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                if (badge != null) {
                                    id = com.torvatix.R.id.textView;
                                    View title = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                    if (title != null) {
                                        // The nine-argument constructor fixes mode at 0; see it
                                        // for which field each view ends up in.
                                        return new ItemCardBinding((ConstraintLayout) root, footer, downloadCard, offlineCard, mainCard, divider, image, badge, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Builder role: every Object field starts null, and build() lists each required one that is
     * still unset.
     */
    public ItemCardBinding(int mode) {
        this.mode = mode;
    }

    /**
     * The four images go, in lookup order, to primaryImage, secondaryImage, tertiaryImage and
     * thumbnail, so thumbnail holds the last image found.
     */
    public ItemCardBinding(ConstraintLayout constraintLayout, ImageButton imageButton, MaterialCardView materialCardView, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, AppCompatTextView appCompatTextView, int i) {
        this.mode = i;
        this.root = constraintLayout;
        this.button = imageButton;
        this.cardView = materialCardView;
        this.frame = frameLayout;
        this.primaryImage = imageView;
        this.secondaryImage = imageView2;
        this.tertiaryImage = imageView3;
        this.thumbnail = imageView4;
        this.titleText = appCompatTextView;
    }

    /**
     * For category_header the fields hold: button the footer layout, cardView the download card,
     * frame the offline card, tertiaryImage the main card, thumbnail the card_top view,
     * primaryImage the header image, secondaryImage the badge and titleText the textView view.
     */
    public ItemCardBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, View view, ImageView imageView, ImageView imageView2, View view2) {
        this.mode = 0;
        this.root = constraintLayout;
        this.button = constraintLayout2;
        this.cardView = materialCardView;
        this.frame = materialCardView2;
        this.tertiaryImage = materialCardView3;
        this.thumbnail = view;
        this.primaryImage = imageView;
        this.secondaryImage = imageView2;
        this.titleText = view2;
    }

    @Override 
    public View getRoot() {
        switch (this.mode) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Appends the name of each required value that is still null to str, each with a leading
     * space, in the order mimeType, inputTimebase, resolution, dataSpace, frameRate, bitrate, and
     * builds the config only when str stays empty. Example: with only root and frame set, the
     * message is "Missing required properties: inputTimebase dataSpace frameRate bitrate".
     */
    public EncoderConfig build() {
        String str;
        // Each cast requires the field to hold that value type or null; a field still holding a
        // view, as set by the view constructors, throws ClassCastException here.
        if (((String) this.root) == null) {
            str = " mimeType";
        } else {
            str = "";
        }
        // Field-to-property map for these checks: root is mimeType, cardView inputTimebase, frame
        // resolution, thumbnail dataSpace, titleText frameRate and secondaryImage bitrate.
        if (((Timebase) this.cardView) == null) {
            str = str.concat(" inputTimebase");
        }
        if (((Size) this.frame) == null) {
            str = str.concat(" resolution");
        }
        if (((DataSpace) this.thumbnail) == null) {
            str = str.concat(" dataSpace");
        }
        if (((Integer) this.titleText) == null) {
            str = str.concat(" frameRate");
        }
        if (((Integer) this.secondaryImage) == null) {
            str = str.concat(" bitrate");
        }
        if (str.isEmpty()) {
            // Reached only when all six checked fields are non-null; button, tertiaryImage and
            // primaryImage are not checked and are passed as they are, possibly null.
            return new EncoderConfig((String) this.root, (Integer) this.button, (Timebase) this.cardView, (Size) this.frame, (Integer) this.tertiaryImage, (DataSpace) this.thumbnail, (Integer) this.titleText, (Integer) this.primaryImage, (Integer) this.secondaryImage);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }
}

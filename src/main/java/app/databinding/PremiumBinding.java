/*
 * Collects typed references to the 28 child views of the activity_premium layout, whose root is a
 * ScrollView, into final public fields. inflate and inflateWithParent build the tree and pass its
 * root to bind. bind looks up each view by ID in a fixed order and calls the private constructor
 * only after every lookup succeeds; it can also be used alone on a tree inflated elsewhere. A
 * missing view makes bind throw rather than return a partly filled object, so every field of a
 * returned instance is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.prinetro.kotlinx.XProgressBar;
import com.selvetix.R;
import com.google.android.material.button.MaterialButton;

public final class PremiumBinding {

    /**
     * Private, so the root is reached through getRoot(); it is the same object bind received, cast
     * to ScrollView.
     */
    private final ScrollView rootScroll;

    /**
     * Found under R.id.buttonBuy and typed as TextView, not as MaterialButton like the two
     * subscription buttons.
     */
    public final TextView buttonBuy;

    public final MaterialButton buttonChangeSubscription;

    /**
     * Typed as ImageView and looked up under button_close.
     */
    public final ImageView buttonClose;

    public final MaterialButton buttonManageSubscription;

    /**
     * The seven image fields come from the IDs image, image1, image2, image4, image5, image6 and
     * image7, in that order. No lookup uses image3, so the field names follow position, not the ID
     * suffix.
     */
    public final ImageView imageMain;

    public final ImageView imageSecond;

    public final ImageView imageThird;

    public final ImageView imageFourth;

    public final ImageView imageFifth;

    public final ImageView imageSixth;

    public final ImageView imageSeventh;

    /**
     * The three ConstraintLayout fields are found under layout_active_subscription_details,
     * layout_benefits and layout_subscription_list; any other ViewGroup type under those IDs fails
     * the cast in bind.
     */
    public final ConstraintLayout layoutActiveSubscriptionDetails;

    public final ConstraintLayout layoutBenefits;

    public final ConstraintLayout layoutSubscriptionList;

    public final XProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * The text fields map by position to the IDs text, text0 and text1, then text2 for textFeature
     * and text4 to text8 for textFeatureTwo through textFeatureSix.
     */
    public final TextView textTitle;

    public final TextView textPrice;

    public final TextView textPeriod;

    public final TextView textFeature;

    public final TextView textFeatureTwo;

    public final TextView textFeatureThree;

    public final TextView textFeatureFour;

    public final TextView textFeatureFive;

    public final TextView textFeatureSix;

    /**
     * The last three text fields take IDs named after them: text_cancel_subs_info, text_sku_note
     * and text_subs_details.
     */
    public final TextView textCancelSubsInfo;

    public final TextView textSkuNote;

    public final TextView textSubsDetails;

    /**
     * Stores each argument as given; it is reached only from bind, which passes a non-null value
     * for every parameter.
     */
    private PremiumBinding(ScrollView rootScroll, TextView buttonBuy, MaterialButton buttonChangeSubscription, ImageView buttonClose, MaterialButton buttonManageSubscription, ImageView imageMain, ImageView imageSecond, ImageView imageThird, ImageView imageFourth, ImageView imageFifth, ImageView imageSixth, ImageView imageSeventh, ConstraintLayout layoutActiveSubscriptionDetails, ConstraintLayout layoutBenefits, ConstraintLayout layoutSubscriptionList, XProgressBar progressBar, RecyclerView recyclerView, TextView textTitle, TextView textPrice, TextView textPeriod, TextView textFeature, TextView textFeatureTwo, TextView textFeatureThree, TextView textFeatureFour, TextView textFeatureFive, TextView textFeatureSix, TextView textCancelSubsInfo, TextView textSkuNote, TextView textSubsDetails) {
        this.rootScroll = rootScroll;
        this.buttonBuy = buttonBuy;
        this.buttonChangeSubscription = buttonChangeSubscription;
        this.buttonClose = buttonClose;
        this.buttonManageSubscription = buttonManageSubscription;
        this.imageMain = imageMain;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.layoutActiveSubscriptionDetails = layoutActiveSubscriptionDetails;
        this.layoutBenefits = layoutBenefits;
        this.layoutSubscriptionList = layoutSubscriptionList;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
        this.textPrice = textPrice;
        this.textPeriod = textPeriod;
        this.textFeature = textFeature;
        this.textFeatureTwo = textFeatureTwo;
        this.textFeatureThree = textFeatureThree;
        this.textFeatureFour = textFeatureFour;
        this.textFeatureFive = textFeatureFive;
        this.textFeatureSix = textFeatureSix;
        this.textCancelSubsInfo = textCancelSubsInfo;
        this.textSkuNote = textSkuNote;
        this.textSubsDetails = textSubsDetails;
    }

    /**
     * Each step stores the ID it is about to look up in id, then goes one level deeper only if the
     * view was found. When a check fails, control drops out of every enclosing if to the throw
     * with id still naming that view. The message therefore identifies the first missing ID in
     * this order, and the IDs after it are never checked.
     */
    public static PremiumBinding bind(View rootView) {
        int id = R.id.buttonBuy;
        // findChildViewById searches the root's children, not rootView itself, and returns null
        // when rootView is not a ViewGroup; in that case this first lookup fails and the error
        // names buttonBuy.
        TextView buttonBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
        // The casts accept null, so a missing view reaches this check; a view of another class
        // under the ID throws ClassCastException at the cast instead.
        if (buttonBuy != null) {
            id = R.id.button_change_subscription;
            MaterialButton buttonChangeSubscription = (MaterialButton) ViewBindings.findChildViewById(rootView, id);

            if (buttonChangeSubscription != null) {
                id = R.id.button_close;
                // Example: if buttonBuy and button_change_subscription exist but button_close does
                // not, buttonClose is null here, the test below fails, and the exception reports
                // the resource name of button_close.
                ImageView buttonClose = (ImageView) ViewBindings.findChildViewById(rootView, id);

                if (buttonClose != null) {
                    id = R.id.button_manage_subscription;
                    MaterialButton buttonManageSubscription = (MaterialButton) ViewBindings.findChildViewById(rootView, id);

                    if (buttonManageSubscription != null) {
                        id = R.id.image;
                        ImageView imageMain = (ImageView) ViewBindings.findChildViewById(rootView, id);

                        if (imageMain != null) {
                            id = R.id.image1;
                            ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);

                            if (imageSecond != null) {
                                id = R.id.image2;
                                ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);

                                if (imageThird != null) {
                                    id = R.id.image4;
                                    ImageView imageFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);

                                    if (imageFourth != null) {
                                        id = R.id.image5;
                                        ImageView imageFifth = (ImageView) ViewBindings.findChildViewById(rootView, id);

                                        if (imageFifth != null) {
                                            id = R.id.image6;
                                            ImageView imageSixth = (ImageView) ViewBindings.findChildViewById(rootView, id);

                                            if (imageSixth != null) {
                                                id = R.id.image7;
                                                ImageView imageSeventh = (ImageView) ViewBindings.findChildViewById(rootView, id);

                                                if (imageSeventh != null) {
                                                    id = R.id.layout_active_subscription_details;
                                                    ConstraintLayout layoutActiveSubscriptionDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

                                                    if (layoutActiveSubscriptionDetails != null) {
                                                        id = R.id.layout_benefits;
                                                        ConstraintLayout layoutBenefits = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

                                                        if (layoutBenefits != null) {
                                                            id = R.id.layout_subscription_list;
                                                            ConstraintLayout layoutSubscriptionList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

                                                            if (layoutSubscriptionList != null) {
                                                                id = R.id.progressBar;
                                                                // XProgressBar does not come from the Android
                                                                // framework; a plain ProgressBar under this ID would
                                                                // throw ClassCastException here before the null
                                                                // check.
                                                                XProgressBar progressBar = (XProgressBar) ViewBindings.findChildViewById(rootView, id);

                                                                if (progressBar != null) {
                                                                    id = R.id.recycler_view;
                                                                    // recycler_view must be a RecyclerView or a subclass
                                                                    // of it; this class only holds the reference and
                                                                    // sets no adapter.
                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);

                                                                    if (recyclerView != null) {
                                                                        id = R.id.text;
                                                                        TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                        if (textTitle != null) {
                                                                            id = R.id.text0;
                                                                            TextView textPrice = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                            if (textPrice != null) {
                                                                                id = R.id.text1;
                                                                                TextView textPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                if (textPeriod != null) {
                                                                                    id = R.id.text2;
                                                                                    TextView textFeature = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                    if (textFeature != null) {
                                                                                        id = R.id.text4;
                                                                                        TextView textFeatureTwo = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                        if (textFeatureTwo != null) {
                                                                                            id = R.id.text5;
                                                                                            TextView textFeatureThree = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                            if (textFeatureThree != null) {
                                                                                                id = R.id.text6;
                                                                                                TextView textFeatureFour = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                                if (textFeatureFour != null) {
                                                                                                    id = R.id.text7;
                                                                                                    TextView textFeatureFive = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                                    if (textFeatureFive != null) {
                                                                                                        id = R.id.text8;
                                                                                                        TextView textFeatureSix = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                                        if (textFeatureSix != null) {
                                                                                                            id = R.id.text_cancel_subs_info;
                                                                                                            TextView textCancelSubsInfo = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                                            if (textCancelSubsInfo != null) {
                                                                                                                id = R.id.text_sku_note;
                                                                                                                TextView textSkuNote = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                                                if (textSkuNote != null) {
                                                                                                                    id = R.id.text_subs_details;
                                                                                                                    // Last lookup; reaching the check below means that
                                                                                                                    // all 27 earlier views were found.
                                                                                                                    TextView textSubsDetails = (TextView) ViewBindings.findChildViewById(rootView, id);

                                                                                                                    if (textSubsDetails != null) {
                                                                                                                        // The root cast needs rootView to be a ScrollView;
                                                                                                                        // any other type throws ClassCastException even
                                                                                                                        // though every child was found.
                                                                                                                        return new PremiumBinding((ScrollView) rootView, buttonBuy, buttonChangeSubscription, buttonClose, buttonManageSubscription, imageMain, imageSecond, imageThird, imageFourth, imageFifth, imageSixth, imageSeventh, layoutActiveSubscriptionDetails, layoutBenefits, layoutSubscriptionList, progressBar, recyclerView, textTitle, textPrice, textPeriod, textFeature, textFeatureTwo, textFeatureThree, textFeatureFour, textFeatureFive, textFeatureSix, textCancelSubsInfo, textSkuNote, textSubsDetails);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns a package:type/entry string for the ID left in id, and the
        // exception is a NullPointerException carrying that text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shorthand for inflateWithParent with no parent, so the tree is not attached and the root's
     * layout attributes yield no LayoutParams.
     */
    public static PremiumBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static PremiumBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root; with true it
        // would return parent, and bind would search the wrong view. parent still supplies layout
        // parameters for the root.
        View root = inflater.inflate(R.layout.activity_premium, parent, false);
        // Attaching is done here by addView, after inflation, and only when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws even when the root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Returns the same ScrollView object that was passed to bind.
     */
    public ScrollView getRoot() {
        return this.rootScroll;
    }
}

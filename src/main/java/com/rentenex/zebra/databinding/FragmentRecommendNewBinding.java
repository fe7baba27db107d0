/*
 * Holds typed references to the views of the fragment_recommend_new layout, and creates them
 * either by inflating that layout or by wrapping a view that already exists. Every static factory
 * ends in one of two ViewDataBinding calls, inflateInternal or bind, and each is given
 * R.layout.fragment_recommend_new. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. The protected
 * constructor receives views that are already located and stores each in a public final field, so
 * callers read views straight from the fields. The nested binding in include is linked to this one
 * during construction.
 */
package com.rentenex.zebra.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.stx.xhb.xbanner.XBanner;
import com.rentenex.zebra.R;
import com.rentenex.zebra.tool.BetterRecyclerView;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;
import com.rentenex.zebra.tool.RoundImageView;
import com.rentenex.zebra.tool.ScrollRecycler;
import com.rentenex.zebra.tool.StickyScrollView;
import com.rentenex.zebra.tool.charting.charts.LineChart;

/**
 * Abstract, so instances come only through the static factories below, which cast the library's
 * result to this type. Every field is final and is assigned exactly once in the constructor, so a
 * reference read from a field never changes for the life of the binding.
 */
public abstract class FragmentRecommendNewBinding extends ViewDataBinding {
    @NonNull
    public final TextView awayFullTv;
    @NonNull
    public final ImageView awayLockIv;
    @NonNull
    public final TextView awayTv;
    @NonNull
    public final ViewFlipper boradcastFlipper;
    @NonNull
    public final RelativeLayout boradcastLl;
    @NonNull
    public final TextView checkAllNewTv;
    @NonNull
    public final TextView colonTv;
    @NonNull
    public final LinearLayout diamonRl;
    @NonNull
    public final TextView diamondSchemeTv;
    @NonNull
    public final View divideLine;
    @NonNull
    public final RecyclerView filterGv;
    @NonNull
    public final RadioButton firstRb;
    @NonNull
    public final LinearLayout followRl;
    @NonNull
    public final TextView hitRateTv;
    @NonNull
    public final TextView homeFullTv;
    @NonNull
    public final ImageView homeLockIv;
    @NonNull
    public final TextView homeTv;
    @NonNull
    public final RadioButton ib1;
    @NonNull
    public final RadioButton ib2;
    @NonNull
    public final RadioButton ib3;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    /**
     * Unlike the other fields, which hold single views, this one holds a whole nested binding of
     * type TitlebarRecommendNewBinding. Its own fields expose the views of that included layout.
     */
    @NonNull
    public final TitlebarRecommendNewBinding include;
    @NonNull
    public final LinearLayout indexSpecialistLl;
    @NonNull
    public final TextView leagueTv;
    @NonNull
    public final LinearLayout line1Ll;
    @NonNull
    public final LinearLayout line2Ll;
    @NonNull
    public final LinearLayout line3Ll;
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final TextView matchDateTv;
    @NonNull
    public final StickyScrollView nestedSv;
    @NonNull
    public final TextView newSchemeTv;
    @NonNull
    public final LinearLayout planBuyTv;
    @NonNull
    public final RoundImageView planIconIv;
    @NonNull
    public final LinearLayout planInfoLeftLl;
    @NonNull
    public final ImageView planIv;
    @NonNull
    public final LinearLayout planLl;
    @NonNull
    public final RelativeLayout planSchemeLl;
    @NonNull
    public final TextView planTitle;
    @NonNull
    public final ImageView popActiveClose;
    @NonNull
    public final RelativeLayout popActiveRl;
    @NonNull
    public final ImageView popActivityImg;
    @NonNull
    public final RadioGroup radioGroup1;
    @NonNull
    public final RadioGroup radioGroup2;
    @NonNull
    public final LinearLayout recomdFirstLl;
    @NonNull
    public final LinearLayout recomdFourthLl;
    @NonNull
    public final RelativeLayout recomdRoot;
    @NonNull
    public final LinearLayout recomdSecondLl;
    @NonNull
    public final ImageView recomdThirdIcon;
    @NonNull
    public final LinearLayout recomdThirdLl;
    @NonNull
    public final TextView recomdThirdTitle;
    @NonNull
    public final RadioButton recommendBasketballRb;
    @NonNull
    public final RadioButton recommendFootballRb;
    @NonNull
    public final BetterRecyclerView recommendSeniorSpecilistGrid;
    @NonNull
    public final ImageView schemeDetailIv;
    @NonNull
    public final ImageView schemeGuessStatusIv;
    @NonNull
    public final LinearLayout schemeScreenLl;
    @NonNull
    public final LinearLayout scoreLl;
    @NonNull
    public final RadioButton secondRb;
    @NonNull
    public final XBanner slider;
    @NonNull
    public final ImageView sortAllIv;
    @NonNull
    public final LinearLayout sortAllLl;
    @NonNull
    public final TextView sortAllTv;
    @NonNull
    public final TextView sortDefaultTv;
    @NonNull
    public final ImageView sortHitRateIv;
    @NonNull
    public final LinearLayout sortHitRateLl;
    @NonNull
    public final TextView sortHitRateTv;
    @NonNull
    public final LinearLayout sortLl;
    @NonNull
    public final ImageView sortMatchTimeIv;
    @NonNull
    public final LinearLayout sortMatchTimeLl;
    @NonNull
    public final TextView sortMatchTimeTv;
    @NonNull
    public final TextView specialistMoreTv;
    @NonNull
    public final ImageView sportTypeIv;
    @NonNull
    public final ScrollRecycler squareRv;
    @NonNull
    public final LinearLayout stickyLl;
    @NonNull
    public final MaterialSmoothRefreshLayout swipeContainer;
    @NonNull
    public final RadioButton thirdRb;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final ImageView vipBanner;
    @NonNull
    public final TextView vipNewSchemeTv;
    @NonNull
    public final LinearLayout vipRl;
    @NonNull
    public final TextView vsTv;
    
    /**
     * The view parameters after _localFieldCount come in the same order as the field declarations,
     * and each is stored under the field of the same name. Adding a view means changing the field
     * list, this parameter list and the assignments together. _bindingComponent, _root and
     * _localFieldCount go only to the superclass.
     */
    protected FragmentRecommendNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView awayFullTv, ImageView awayLockIv, TextView awayTv, ViewFlipper boradcastFlipper
        , RelativeLayout boradcastLl, TextView checkAllNewTv, TextView colonTv
        , LinearLayout diamonRl, TextView diamondSchemeTv, View divideLine, RecyclerView filterGv
        , RadioButton firstRb, LinearLayout followRl, TextView hitRateTv, TextView homeFullTv
        , ImageView homeLockIv, TextView homeTv, RadioButton ib1, RadioButton ib2
        , RadioButton ib3, ImageView icon1, ImageView icon2, ImageView icon3
        , TitlebarRecommendNewBinding include, LinearLayout indexSpecialistLl, TextView leagueTv
        , LinearLayout line1Ll, LinearLayout line2Ll, LinearLayout line3Ll, LineChart lineChart
        , TextView matchDateTv, StickyScrollView nestedSv, TextView newSchemeTv
        , LinearLayout planBuyTv, RoundImageView planIconIv, LinearLayout planInfoLeftLl
        , ImageView planIv, LinearLayout planLl, RelativeLayout planSchemeLl, TextView planTitle
        , ImageView popActiveClose, RelativeLayout popActiveRl, ImageView popActivityImg
        , RadioGroup radioGroup1, RadioGroup radioGroup2, LinearLayout recomdFirstLl
        , LinearLayout recomdFourthLl, RelativeLayout recomdRoot, LinearLayout recomdSecondLl
        , ImageView recomdThirdIcon, LinearLayout recomdThirdLl, TextView recomdThirdTitle
        , RadioButton recommendBasketballRb, RadioButton recommendFootballRb
        , BetterRecyclerView recommendSeniorSpecilistGrid, ImageView schemeDetailIv
        , ImageView schemeGuessStatusIv, LinearLayout schemeScreenLl, LinearLayout scoreLl
        , RadioButton secondRb, XBanner slider, ImageView sortAllIv, LinearLayout sortAllLl
        , TextView sortAllTv, TextView sortDefaultTv, ImageView sortHitRateIv
        , LinearLayout sortHitRateLl, TextView sortHitRateTv, LinearLayout sortLl
        , ImageView sortMatchTimeIv, LinearLayout sortMatchTimeLl, TextView sortMatchTimeTv
        , TextView specialistMoreTv, ImageView sportTypeIv, ScrollRecycler squareRv
        , LinearLayout stickyLl, MaterialSmoothRefreshLayout swipeContainer, RadioButton thirdRb
        , LinearLayout titleBar, ImageView vipBanner, TextView vipNewSchemeTv
        , LinearLayout vipRl, TextView vsTv) {
        // Java requires the superclass constructor to run first. It receives the root view, the
        // binding component and the local-field count, and this class keeps none of them in fields
        // of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.awayFullTv = awayFullTv;
        this.awayLockIv = awayLockIv;
        this.awayTv = awayTv;
        this.boradcastFlipper = boradcastFlipper;
        this.boradcastLl = boradcastLl;
        this.checkAllNewTv = checkAllNewTv;
        this.colonTv = colonTv;
        this.diamonRl = diamonRl;
        this.diamondSchemeTv = diamondSchemeTv;
        this.divideLine = divideLine;
        this.filterGv = filterGv;
        this.firstRb = firstRb;
        this.followRl = followRl;
        this.hitRateTv = hitRateTv;
        this.homeFullTv = homeFullTv;
        this.homeLockIv = homeLockIv;
        this.homeTv = homeTv;
        this.ib1 = ib1;
        this.ib2 = ib2;
        this.ib3 = ib3;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.include = include;
        // This call must follow the assignment above because it reads this.include; if the order
        // were swapped it would receive null. It registers this binding as the container of the
        // nested binding, so the two are handled as parent and child rather than as separate
        // bindings.
        setContainedBinding(this.include);
        this.indexSpecialistLl = indexSpecialistLl;
        this.leagueTv = leagueTv;
        this.line1Ll = line1Ll;
        this.line2Ll = line2Ll;
        this.line3Ll = line3Ll;
        this.lineChart = lineChart;
        this.matchDateTv = matchDateTv;
        this.nestedSv = nestedSv;
        this.newSchemeTv = newSchemeTv;
        this.planBuyTv = planBuyTv;
        this.planIconIv = planIconIv;
        this.planInfoLeftLl = planInfoLeftLl;
        this.planIv = planIv;
        this.planLl = planLl;
        this.planSchemeLl = planSchemeLl;
        this.planTitle = planTitle;
        this.popActiveClose = popActiveClose;
        this.popActiveRl = popActiveRl;
        this.popActivityImg = popActivityImg;
        this.radioGroup1 = radioGroup1;
        this.radioGroup2 = radioGroup2;
        this.recomdFirstLl = recomdFirstLl;
        this.recomdFourthLl = recomdFourthLl;
        this.recomdRoot = recomdRoot;
        this.recomdSecondLl = recomdSecondLl;
        this.recomdThirdIcon = recomdThirdIcon;
        this.recomdThirdLl = recomdThirdLl;
        this.recomdThirdTitle = recomdThirdTitle;
        this.recommendBasketballRb = recommendBasketballRb;
        this.recommendFootballRb = recommendFootballRb;
        this.recommendSeniorSpecilistGrid = recommendSeniorSpecilistGrid;
        this.schemeDetailIv = schemeDetailIv;
        this.schemeGuessStatusIv = schemeGuessStatusIv;
        this.schemeScreenLl = schemeScreenLl;
        this.scoreLl = scoreLl;
        this.secondRb = secondRb;
        this.slider = slider;
        this.sortAllIv = sortAllIv;
        this.sortAllLl = sortAllLl;
        this.sortAllTv = sortAllTv;
        this.sortDefaultTv = sortDefaultTv;
        this.sortHitRateIv = sortHitRateIv;
        this.sortHitRateLl = sortHitRateLl;
        this.sortHitRateTv = sortHitRateTv;
        this.sortLl = sortLl;
        this.sortMatchTimeIv = sortMatchTimeIv;
        this.sortMatchTimeLl = sortMatchTimeLl;
        this.sortMatchTimeTv = sortMatchTimeTv;
        this.specialistMoreTv = specialistMoreTv;
        this.sportTypeIv = sportTypeIv;
        this.squareRv = squareRv;
        this.stickyLl = stickyLl;
        this.swipeContainer = swipeContainer;
        this.thirdRb = thirdRb;
        this.titleBar = titleBar;
        this.vipBanner = vipBanner;
        this.vipNewSchemeTv = vipNewSchemeTv;
        this.vipRl = vipRl;
        this.vsTv = vsTv;
    }
    
    @NonNull
    public static FragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the process-wide default component. For example, inflate(inflater, parent,
        // false) becomes inflateInternal(inflater, R.layout.fragment_recommend_new, parent, false,
        // defaultComponent).
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated hierarchy is added to root. With false, root only
     * supplies layout parameters for the new root view, and the caller adds the view itself. A
     * non-default bindingComponent is passed through unchanged to the library.
     */
    @Deprecated
    @NonNull
    public static FragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the library maps this layout id to an implementation of this type. That
        // holds only while the layout and this class stay paired.
        return (FragmentRecommendNewBinding)ViewDataBinding.<FragmentRecommendNewBinding>inflateInternal(inflater, R.layout.fragment_recommend_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout's root is inflated detached. Its layout_ attributes
        // have no parent to resolve against until the caller adds the view somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecommendNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Same library call as the three-argument path, but root is fixed to null and attachToRoot
        // to false.
        return (FragmentRecommendNewBinding)ViewDataBinding.<FragmentRecommendNewBinding>inflateInternal(inflater, R.layout.fragment_recommend_new, null, false, bindingComponent);
    }
    public static FragmentRecommendNewBinding bind(@NonNull View view) {
        // Builds the binding over an existing, already inflated view hierarchy instead of
        // inflating a new one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecommendNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_recommend_new hierarchy. The layout id tells the
        // library which binding to build, and the cast to this type relies on that match.
        return (FragmentRecommendNewBinding)bind(bindingComponent, view, R.layout.fragment_recommend_new);
    }
}

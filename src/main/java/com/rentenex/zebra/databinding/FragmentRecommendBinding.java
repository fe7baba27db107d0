/*
 * Holds typed references to the views of the fragment_recommend layout so callers can reach each
 * widget without repeated findViewById lookups. Callers get an instance from one of the static
 * inflate or bind factories. These pass the layout resource id and a binding component to
 * ViewDataBinding, whose machinery builds the concrete binding and runs the protected constructor.
 * The constructor hands the root view, component and local field count to the superclass. It then
 * stores every view in a final public field and links the nested title bar binding to this one.
 * The class is abstract, so instances always come from a concrete subclass rather than from this
 * type directly.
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
import com.rentenex.zebra.tool.BetterRecyclerView;
import com.rentenex.zebra.tool.MaterialSmoothRefreshLayout;
import com.rentenex.zebra.tool.RoundImageView;
import com.rentenex.zebra.tool.ScrollRecycler;
import com.rentenex.zebra.tool.StickyScrollView;
import com.rentenex.zebra.tool.charting.charts.LineChart;

/**
 * Each field is public and final and is assigned exactly once in the constructor, so a view
 * reference cannot be swapped after binding. Fields and constructor parameters follow the same
 * alphabetical order, which keeps the long assignment list easy to match when a view is added or
 * removed.
 */
public abstract class FragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView awayFullTv;

  @NonNull
  public final ImageView awayLockIv;

  @NonNull
  public final TextView awayTv;

  /**
   * A ViewFlipper shows one of its child views at a time and can switch between them, so the
   * children come from the layout rather than from this class.
   */
  @NonNull
  public final ViewFlipper boradcastFlipper;

  @NonNull
  public final RelativeLayout boradcastLl;

  @NonNull
  public final TextView checkAllNewTv;

  @NonNull
  public final TextView colonTv;

  /**
   * Typed only as View, so callers get no widget-specific methods here and must cast if they need
   * any.
   */
  @NonNull
  public final View divideLine;

  /**
   * Declared as the support library RecyclerView, so nothing appears until the caller sets a
   * LayoutManager and an adapter on it.
   */
  @NonNull
  public final RecyclerView filterGv;

  @NonNull
  public final RadioButton firstRb;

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

  /**
   * Holds the binding object of an included layout, not a view. Its own fields give access to the
   * views inside that included layout.
   */
  @NonNull
  public final TitlebarRecommendBinding include;

  @NonNull
  public final LinearLayout indexSpecialistLl;

  @NonNull
  public final ImageView ivFourArea1;

  @NonNull
  public final ImageView ivFourArea2;

  @NonNull
  public final ImageView ivFourArea3;

  @NonNull
  public final ImageView ivFourArea4;

  @NonNull
  public final ImageView ivFourNew1;

  @NonNull
  public final ImageView ivFourNew2;

  @NonNull
  public final ImageView ivFourNew3;

  @NonNull
  public final ImageView ivFourNew4;

  @NonNull
  public final ImageView ivThreeArea1;

  @NonNull
  public final ImageView ivThreeArea2;

  @NonNull
  public final ImageView ivThreeArea3;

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
  public final LinearLayout llThreeArea1;

  @NonNull
  public final LinearLayout llThreeArea2;

  @NonNull
  public final LinearLayout llThreeArea3;

  @NonNull
  public final TextView matchDateTv;

  @NonNull
  public final StickyScrollView nestedSv;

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

  /**
   * A RadioGroup lets at most one of its RadioButton children be checked at a time. Which
   * RadioButton fields of this class sit in this group or in radioGroup2 is set by the layout, not
   * by this class.
   */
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
  public final LinearLayout recomdThirdLl;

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
  public final TextView tvFourArea1;

  @NonNull
  public final TextView tvFourArea2;

  @NonNull
  public final TextView tvFourArea3;

  @NonNull
  public final TextView tvFourArea4;

  @NonNull
  public final TextView tvThreeArea1;

  @NonNull
  public final TextView tvThreeArea2;

  @NonNull
  public final TextView tvThreeArea3;

  @NonNull
  public final TextView tvThreeAreaContent1;

  @NonNull
  public final TextView tvThreeAreaContent2;

  @NonNull
  public final TextView tvThreeAreaContent3;

  @NonNull
  public final ImageView vipBanner;

  @NonNull
  public final TextView vsTv;

  /**
   * Receives views that have already been looked up, so it does no searching of its own and only
   * stores what it is given. The parameter list must keep the same order as the field list,
   * because callers pass the views by position.
   */
  protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awayFullTv, ImageView awayLockIv, TextView awayTv, ViewFlipper boradcastFlipper,
      RelativeLayout boradcastLl, TextView checkAllNewTv, TextView colonTv, View divideLine,
      RecyclerView filterGv, RadioButton firstRb, TextView hitRateTv, TextView homeFullTv,
      ImageView homeLockIv, TextView homeTv, RadioButton ib1, RadioButton ib2, RadioButton ib3,
      TitlebarRecommendBinding include, LinearLayout indexSpecialistLl, ImageView ivFourArea1,
      ImageView ivFourArea2, ImageView ivFourArea3, ImageView ivFourArea4, ImageView ivFourNew1,
      ImageView ivFourNew2, ImageView ivFourNew3, ImageView ivFourNew4, ImageView ivThreeArea1,
      ImageView ivThreeArea2, ImageView ivThreeArea3, TextView leagueTv, LinearLayout line1Ll,
      LinearLayout line2Ll, LinearLayout line3Ll, LineChart lineChart, LinearLayout llThreeArea1,
      LinearLayout llThreeArea2, LinearLayout llThreeArea3, TextView matchDateTv,
      StickyScrollView nestedSv, LinearLayout planBuyTv, RoundImageView planIconIv,
      LinearLayout planInfoLeftLl, ImageView planIv, LinearLayout planLl,
      RelativeLayout planSchemeLl, TextView planTitle, ImageView popActiveClose,
      RelativeLayout popActiveRl, ImageView popActivityImg, RadioGroup radioGroup1,
      RadioGroup radioGroup2, LinearLayout recomdFirstLl, LinearLayout recomdFourthLl,
      RelativeLayout recomdRoot, LinearLayout recomdSecondLl, LinearLayout recomdThirdLl,
      RadioButton recommendBasketballRb, RadioButton recommendFootballRb,
      BetterRecyclerView recommendSeniorSpecilistGrid, ImageView schemeDetailIv,
      ImageView schemeGuessStatusIv, LinearLayout schemeScreenLl, LinearLayout scoreLl,
      RadioButton secondRb, XBanner slider, ImageView sortAllIv, LinearLayout sortAllLl,
      TextView sortAllTv, TextView sortDefaultTv, ImageView sortHitRateIv,
      LinearLayout sortHitRateLl, TextView sortHitRateTv, LinearLayout sortLl,
      ImageView sortMatchTimeIv, LinearLayout sortMatchTimeLl, TextView sortMatchTimeTv,
      TextView specialistMoreTv, ImageView sportTypeIv, ScrollRecycler squareRv,
      LinearLayout stickyLl, MaterialSmoothRefreshLayout swipeContainer, RadioButton thirdRb,
      LinearLayout titleBar, TextView tvFourArea1, TextView tvFourArea2, TextView tvFourArea3,
      TextView tvFourArea4, TextView tvThreeArea1, TextView tvThreeArea2, TextView tvThreeArea3,
      TextView tvThreeAreaContent1, TextView tvThreeAreaContent2, TextView tvThreeAreaContent3,
      ImageView vipBanner, TextView vsTv) {
    // Must run first under Java's rules. The base class keeps the root view and binding component,
    // and it uses _localFieldCount to size its table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.awayFullTv = awayFullTv;
    this.awayLockIv = awayLockIv;
    this.awayTv = awayTv;
    this.boradcastFlipper = boradcastFlipper;
    this.boradcastLl = boradcastLl;
    this.checkAllNewTv = checkAllNewTv;
    this.colonTv = colonTv;
    this.divideLine = divideLine;
    this.filterGv = filterGv;
    this.firstRb = firstRb;
    this.hitRateTv = hitRateTv;
    this.homeFullTv = homeFullTv;
    this.homeLockIv = homeLockIv;
    this.homeTv = homeTv;
    this.ib1 = ib1;
    this.ib2 = ib2;
    this.ib3 = ib3;
    this.include = include;
    // Registers the included binding with this one, so that rebind requests from the title bar
    // binding are routed through this binding. It reads the field assigned on the line above, so
    // it has to stay after that assignment.
    setContainedBinding(this.include);
    this.indexSpecialistLl = indexSpecialistLl;
    this.ivFourArea1 = ivFourArea1;
    this.ivFourArea2 = ivFourArea2;
    this.ivFourArea3 = ivFourArea3;
    this.ivFourArea4 = ivFourArea4;
    this.ivFourNew1 = ivFourNew1;
    this.ivFourNew2 = ivFourNew2;
    this.ivFourNew3 = ivFourNew3;
    this.ivFourNew4 = ivFourNew4;
    this.ivThreeArea1 = ivThreeArea1;
    this.ivThreeArea2 = ivThreeArea2;
    this.ivThreeArea3 = ivThreeArea3;
    this.leagueTv = leagueTv;
    this.line1Ll = line1Ll;
    this.line2Ll = line2Ll;
    this.line3Ll = line3Ll;
    this.lineChart = lineChart;
    this.llThreeArea1 = llThreeArea1;
    this.llThreeArea2 = llThreeArea2;
    this.llThreeArea3 = llThreeArea3;
    this.matchDateTv = matchDateTv;
    this.nestedSv = nestedSv;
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
    this.recomdThirdLl = recomdThirdLl;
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
    this.tvFourArea1 = tvFourArea1;
    this.tvFourArea2 = tvFourArea2;
    this.tvFourArea3 = tvFourArea3;
    this.tvFourArea4 = tvFourArea4;
    this.tvThreeArea1 = tvThreeArea1;
    this.tvThreeArea2 = tvThreeArea2;
    this.tvThreeArea3 = tvThreeArea3;
    this.tvThreeAreaContent1 = tvThreeAreaContent1;
    this.tvThreeAreaContent2 = tvThreeAreaContent2;
    this.tvThreeAreaContent3 = tvThreeAreaContent3;
    this.vipBanner = vipBanner;
    this.vsTv = vsTv;
  }

  /**
   * Uses the process-wide default binding component from DataBindingUtil, which is null unless the
   * app has set one. Following LayoutInflater rules, attachToRoot true adds the new hierarchy to
   * root, while false uses root only to build layout params for the new root view.
   */
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed to fragment_recommend, so every inflate overload builds the same
   * hierarchy. inflateInternal inflates that layout through DataBindingUtil and returns the
   * binding for it. The generic type argument lets the result be returned as this type without a
   * cast.
   */
  @NonNull
  @Deprecated
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, com.rentenex.zebra.R.layout.fragment_recommend, root, attachToRoot, component);
  }

  /**
   * Convenience form with no parent. It forwards the default component to the two-argument
   * overload below.
   */
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching. The root view's layout_* attributes
    // therefore get no parent to build LayoutParams from, and the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, com.rentenex.zebra.R.layout.fragment_recommend, null, false, component);
  }

  /**
   * Binds to a hierarchy that was already inflated from fragment_recommend, for example one a
   * fragment inflated on its own. The view given must be the root of that layout, not one of its
   * children.
   */
  public static FragmentRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind returns a general ViewDataBinding. The cast holds because the layout id
    // passed here makes the binding lookup produce this layout's binding class.
    return (FragmentRecommendBinding)bind(component, view, com.rentenex.zebra.R.layout.fragment_recommend);
  }
}

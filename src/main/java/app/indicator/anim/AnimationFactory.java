/*
 * Creates each animation type on its first request and returns that same instance on later
 * requests, so a type is configured again rather than rebuilt. Every instance is given the
 * listener passed to the constructor.
 */
package app.indicator.anim;

import animation.ColorAnimation;
import animation.DropAnimation;
import animation.FillAnimation;
import animation.ScaleAnimation;
import animation.ScaleDownAnimation;
import animation.SlideAnimation;
import animation.SwapAnimation;
import animation.ThinWormAnimation;
import animation.WormAnimation;

import value.AnimationValue;

/**
 * AnimationFactory is used to create and hold instances of the Animation class.
 */
public class AnimationFactory {
  /**
   * Passed to each animation's constructor; AnimationController also calls it directly for the
   * NONE type.
   */
  private final AnimationListener owner;
  private FillAnimation fillAnimation;
  private WormAnimation wormAnimation;
  private SlideAnimation slideAnimation;
  private ThinWormAnimation thinWormAnimation;
  private SwapAnimation swapAnimation;
  private ScaleAnimation scaleAnimation;
  private ColorAnimation colorAnimation;
  private DropAnimation dropAnimation;
  private ScaleDownAnimation scaleDownAnimation;

  public AnimationFactory(AnimationListener owner) {
    this.owner = owner;
  }

  /**
   * Each getter follows this pattern: create on first call, then keep returning the stored
   * instance.
   */
  public ColorAnimation getColorAnimation() {
    if (colorAnimation == null) {
      colorAnimation = new ColorAnimation(owner);
    }

    return colorAnimation;
  }

  public DropAnimation getDropAnimation() {
    if (dropAnimation == null) {
      dropAnimation = new DropAnimation(owner);
    }

    return dropAnimation;
  }

  public FillAnimation getFillAnimation() {
    if (fillAnimation == null) {
      fillAnimation = new FillAnimation(owner);
    }

    return fillAnimation;
  }

  public ScaleAnimation getScaleAnimation() {
    if (scaleAnimation == null) {
      scaleAnimation = new ScaleAnimation(owner);
    }

    return scaleAnimation;
  }

  public ScaleDownAnimation getScaleDownAnimation() {
    if (scaleDownAnimation == null) {
      scaleDownAnimation = new ScaleDownAnimation(owner);
    }

    return scaleDownAnimation;
  }

  public SlideAnimation getSlideAnimation() {
    if (slideAnimation == null) {
      slideAnimation = new SlideAnimation(owner);
    }

    return slideAnimation;
  }

  public SwapAnimation getSwapAnimation() {
    // Unlike the other getters, this one creates the swap animation only when the owner is
    // non-null, so with a null owner it returns null.
    if (swapAnimation == null && owner != null) {
      swapAnimation = new SwapAnimation(owner);
    }

    return swapAnimation;
  }

  public ThinWormAnimation getThinWormAnimation() {
    if (thinWormAnimation == null) {
      thinWormAnimation = new ThinWormAnimation(owner);
    }

    return thinWormAnimation;
  }

  public WormAnimation getWormAnimation() {
    if (wormAnimation == null) {
      wormAnimation = new WormAnimation(owner);
    }

    return wormAnimation;
  }

  /**
   * AnimationListener is used to listen for changes in the Animation class.
   */
  public interface AnimationListener {
    /**
     * Receives animation values; AnimationController passes null when the type is NONE.
     */
    void onValueUpdate(AnimationValue value);
  }
}

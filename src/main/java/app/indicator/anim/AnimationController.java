/*
 * Drives the indicator's animations. On each reset or progress change it reads the current
 * IndicatorOptions, picks the animation for the configured type, configures it from those options,
 * and then either starts it or sets it to a fixed progress. Animation instances come from an
 * AnimationFactory that reuses one instance per type, and every instance is built with the same
 * listener the controller holds. The reset and setProgress methods set the interactive flag and
 * progress just before dispatching, and every play method reads both. The most recently configured
 * animation is kept so that cancel can end it.
 */
package app.indicator.anim;

import animation.AnimationType;
import animation.BaseAnimation;

import indicator.IndicatorOptions;
import indicator.Orientation;

import util.CoordinateUtils;

public class AnimationController {
  private AnimationFactory.AnimationListener listener;
  private AnimationFactory animationFactory;
  /**
   * Last animation configured by a play method; the NONE type leaves it unchanged, so cancel may
   * still end an animation from an earlier type.
   */
  private BaseAnimation runningAnimation;
  private IndicatorOptions options;
  /**
   * Read only when interactive is true; reset puts it back to 0.
   */
  private float progress;
  private boolean interactive;

  public AnimationController(IndicatorOptions options, AnimationFactory.AnimationListener listener) {
    // The factory gets the same listener, so built animations report to the place that the NONE
    // case calls directly.
    this.animationFactory = new AnimationFactory(listener);
    this.listener = listener;
    this.options = options;
  }

  /**
   * Dispatches on the current type from the options each time it is called, so changes to the
   * options take effect on the next reset or setProgress; a null type would make the switch throw
   * NullPointerException.
   */
  private void applyAnimationType() {
    AnimationType animationType = options.getAnimationType();

    switch (animationType) {
      case NONE:
        // NONE sends a null value straight to the listener and builds no animation.
        listener.onValueUpdate(null);
        break;

      case COLOR:
        playColorAnimation();
        break;

      case SCALE:
        playScaleAnimation();
        break;

      case WORM:
        playWormAnimation();
        break;

      case FILL:
        playFillAnimation();
        break;

      case SLIDE:
        playSlideAnimation();
        break;

      case THIN_WORM:
        playThinWormAnimation();
        break;

      case DROP:
        playDropAnimation();
        break;

      case SWAP:
        playSwapAnimation();
        break;

      case SCALE_DOWN:
        playScaleDownAnimation();
        break;
    }
  }

  private void playColorAnimation() {
    int unselectedColor = options.getUnselectedColor();
    int selectedColor = options.getSelectedColor();
    long duration = options.getDuration();

    // The selected colour is passed first and the unselected colour second.
    BaseAnimation animation = animationFactory.getColorAnimation()
        .withColors(selectedColor, unselectedColor)
        .setDuration(duration);

    // In interactive mode the animation is placed at the given progress instead of being played
    // over its duration; every play method follows this same branch.
    if (interactive) {
      animation.setProgress(progress);
    } else {
      animation.start();
    }

    runningAnimation = animation;
  }

  private void playDropAnimation() {
    // Interactive mode animates from the selected position to the one being selected; otherwise it
    // animates from the last selected position to the selected one, e.g. last 1 and selected 3
    // give start 1 and end 3.
    int start = options.isInteractiveAnimation() ? options.getSelectedPosition() : options.getLastSelectedPosition();
    int end = options.isInteractiveAnimation() ? options.getSelectingPosition() : options.getSelectedPosition();

    int coordinateStart = CoordinateUtils.getCoordinate(options, start);
    int coordinateEnd = CoordinateUtils.getCoordinate(options, end);
    int size = options.getWidth();
    int height = options.getHeight();

    // The size comes from the width when the orientation is horizontal and from the height
    // otherwise.
    if (options.getOrientation() != Orientation.HORIZONTAL) {
      size = height;
    }

    int radius = options.getRadius();
    // For example, width 40 with radius 6 gives dotWidth 40 + 18 = 58 and dotHeight 46.
    int dotWidth = size + (3 * radius);
    int dotHeight = size + radius;
    long duration = options.getDuration();

    BaseAnimation animation = animationFactory.getDropAnimation()
        .setDuration(duration)
        .withValues(coordinateStart, coordinateEnd, dotWidth, dotHeight, radius);

    if (interactive) {
      animation.setProgress(progress);
    } else {
      animation.start();
    }

    runningAnimation = animation;
  }

  private void playFillAnimation() {
    int unselectedColor = options.getUnselectedColor();
    int selectedColor = options.getSelectedColor();
    int radius = options.getRadius();
    int stroke = options.getStroke();
    long duration = options.getDuration();

    BaseAnimation animation = animationFactory.getFillAnimation()
        .withValues(selectedColor, unselectedColor, radius, stroke)
        .setDuration(duration);

    if (interactive) {
      animation.setProgress(progress);
    } else {
      animation.start();
    }

    runningAnimation = animation;
  }

  private void playScaleAnimation() {
    int unselectedColor = options.getUnselectedColor();
    int selectedColor = options.getSelectedColor();
    int radius = options.getRadius();
    float scaleFactor = options.getScaleFactor();
    long duration = options.getDuration();

    BaseAnimation animation = animationFactory.getScaleAnimation()
        .withValues(selectedColor, unselectedColor, radius, scaleFactor)
        .setDuration(duration);

    if (interactive) {
      animation.setProgress(progress);
    } else {
      animation.start();
    }

    runningAnimation = animation;
  }

  private void playScaleDownAnimation() {
    int unselectedColor = options.getUnselectedColor();
    int selectedColor = options.getSelectedColor();
    int radius = options.getRadius();
    float scaleFactor = options.getScaleFactor();
    long duration = options.getDuration();

    BaseAnimation animation = animationFactory.getScaleDownAnimation()
        .withValues(selectedColor, unselectedColor, radius, scaleFactor)
        .setDuration(duration);

    if (interactive) {
      animation.setProgress(progress);
    } else {
      animation.start();
    }

    runningAnimation = animation;
  }

  private void playSlideAnimation() {
    int start = options.isInteractiveAnimation() ? options.getSelectedPosition() : options.getLastSelectedPosition();
    int end = options.isInteractiveAnimation() ? options.getSelectingPosition() : options.getSelectedPosition();
    int coordinateStart = CoordinateUtils.getCoordinate(options, start);
    int coordinateEnd = CoordinateUtils.getCoordinate(options, end);
    long duration = options.getDuration();

    BaseAnimation animation = animationFactory.getSlideAnimation()
        .withCoordinates(coordinateStart, coordinateEnd)
        .setDuration(duration);

    if (interactive) {
      animation.setProgress(progress);
    } else {
      animation.start();
    }

    runningAnimation = animation;
  }

  private void playSwapAnimation() {
    int start = options.isInteractiveAnimation() ? options.getSelectedPosition() : options.getLastSelectedPosition();
    int end = options.isInteractiveAnimation() ? options.getSelectingPosition() : options.getSelectedPosition();

    int coordinateStart = CoordinateUtils.getCoordinate(options, start);
    int coordinateEnd = CoordinateUtils.getCoordinate(options, end);
    long duration = options.getDuration();

    BaseAnimation animation = animationFactory.getSwapAnimation()
        .withCoordinates(coordinateStart, coordinateEnd)
        .setDuration(duration);

    if (interactive) {
      animation.setProgress(progress);
    } else {
      animation.start();
    }

    runningAnimation = animation;
  }

  private void playThinWormAnimation() {
    int start = options.isInteractiveAnimation() ? options.getSelectedPosition() : options.getLastSelectedPosition();
    int end = options.isInteractiveAnimation() ? options.getSelectingPosition() : options.getSelectedPosition();
    int coordinateStart = CoordinateUtils.getCoordinate(options, start);
    int coordinateEnd = CoordinateUtils.getCoordinate(options, end);
    // True only when the end index is greater than the start index: start 2 and end 4 give true,
    // while equal indices give false.
    boolean isRightSide = end > start;
    int radius = options.getRadius();
    long duration = options.getDuration();

    BaseAnimation animation = animationFactory.getThinWormAnimation()
        .withValues(coordinateStart, coordinateEnd, radius, isRightSide)
        .setDuration(duration);

    if (interactive) {
      animation.setProgress(progress);
    } else {
      animation.start();
    }

    runningAnimation = animation;
  }

  private void playWormAnimation() {
    int start = options.isInteractiveAnimation() ? options.getSelectedPosition() : options.getLastSelectedPosition();
    int end = options.isInteractiveAnimation() ? options.getSelectingPosition() : options.getSelectedPosition();
    int coordinateStart = CoordinateUtils.getCoordinate(options, start);
    int coordinateEnd = CoordinateUtils.getCoordinate(options, end);
    // Same direction rule as the thin worm: true only when end is greater than start.
    boolean isRightSide = end > start;
    int radius = options.getRadius();
    long duration = options.getDuration();

    BaseAnimation animation = animationFactory.getWormAnimation()
        .withValues(coordinateStart, coordinateEnd, radius, isRightSide)
        .setDuration(duration);

    if (interactive) {
      animation.setProgress(progress);
    } else {
      animation.start();
    }

    runningAnimation = animation;
  }

  /**
   * Leaves interactive mode and replays the current type from the start, so the chosen animation
   * is started rather than placed at a progress.
   */
  public void reset() {
    this.interactive = false;
    this.progress = 0f;
    applyAnimationType();
  }

  /**
   * Ends only the last configured animation, and does nothing before any play method has run.
   */
  public void cancel() {
    if (runningAnimation != null) {
      runningAnimation.end();
    }
  }

  /**
   * Switches to interactive mode, which stays on until reset. Each call reconfigures the animation
   * from the current options and then places it at this progress.
   */
  public void setProgress(float progress) {
    this.interactive = true;
    this.progress = progress;
    applyAnimationType();
  }
}

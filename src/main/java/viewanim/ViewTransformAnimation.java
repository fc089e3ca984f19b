/*
 * Applies alpha, rotation, scale, translation and pivot to a View through the Animation framework,
 * instead of through View property setters. forView attaches one zero-length, fill-after animation
 * per view and caches it in a weak map, and applyTransformation replays the stored values on every
 * draw. Each geometric setter records the current transformed bounds, changes the value and then
 * invalidates the union of old and new areas in the parent, so both the vacated and the newly
 * covered pixels are redrawn.
 */
package viewanim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * An animation that can change attributes of a View.
 */
public final class ViewTransformAnimation extends Animation {
    /**
     * Build.VERSION.SDK is the API level as a string; parsing it gives true below level 11.
     */
    public static final boolean LEGACY_PLATFORM = Integer.valueOf(Build.VERSION.SDK) < 11;
    private static final WeakHashMap<View, ViewTransformAnimation> animations = new WeakHashMap<View, ViewTransformAnimation>();
    private final Camera camera = new Camera();
    private float alpha = 1;
    private boolean pivotSet;
    private float pivotX;
    private float pivotY;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float scaleX = 1;
    private float scaleY = 1;
    private float translationX;
    private float translationY;
    /**
     * bounds keeps the transformed area from before the latest change; dirtyRect is scratch space
     * for the area to invalidate.
     */
    private final RectF bounds = new RectF();
    private final RectF dirtyRect = new RectF();
    private final Matrix matrix = new Matrix(); // only used from computeBounds(), where it is reset first
    /**
     * Held weakly so this animation, and the static cache that refers to it, do not keep the view
     * alive.
     */
    private final WeakReference<View> viewRef;

    private ViewTransformAnimation(final View view) {
        // Zero duration with fill-after makes the transformation take effect at once and stay
        // after the animation ends; attaching it to the view is what makes the framework call
        // applyTransformation.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);

        viewRef = new WeakReference<View>(view);
    }

    /**
     * Gets the bounding box of the given View after applying the animation's transformations.
     *
     * @param result  The rectangle in which to report the bounds.
     * @param view    The view for we want to compute the bounds.
     */
    private void computeBounds(final RectF result, final View view) {
        result.set(0, 0, view.getWidth(), view.getHeight());

        final Matrix matrix = this.matrix;

        matrix.reset();
        applyMatrix(matrix, view);
        matrix.mapRect(result);
        // The matrix works in the view's own coordinates; the offset moves the result into parent
        // coordinates, which the parent's invalidate expects.
        result.offset(view.getLeft(), view.getTop());

        // Straighten coords if rotations flipped them
        if (result.right < result.left) {
            final float f = result.left;
            result.left = result.right;
            result.right = f;
        }

        if (result.bottom < result.top) {
            final float f = result.top;
            result.top = result.bottom;
            result.bottom = f;
        }
    }

    /**
     * Invalidates the region occupied by the View given current state of the animation.
     */
    private void invalidateParent() {
        final View view = viewRef.get();

        if (view == null || view.getParent() == null) {
            return;
        }

        final RectF dirtyRect = this.dirtyRect;

        computeBounds(dirtyRect, view);
        // The union covers both the old and the new position, and the floor and ceil round outward
        // so partly covered edge pixels are redrawn.
        dirtyRect.union(bounds);

        ((View) view.getParent()).invalidate((int) Math.floor(dirtyRect.left), (int) Math.floor(dirtyRect.top),
                                              (int) Math.ceil(dirtyRect.right), (int) Math.ceil(dirtyRect.bottom));
    }

    private void updateBounds() {
        final View view = viewRef.get();

        if (view != null) {
            computeBounds(bounds, view);
        }
    }

    /**
     * Applies the rotation, scale and translation of this animation around its pivot to the given Matrix.
     */
    private void applyMatrix(final Matrix matrix, final View view) {
        final float w = view.getWidth();
        final float h = view.getHeight();
        // Without an explicit pivot the centre is used. Once either pivot setter runs, pivotSet is
        // true for both axes, so the axis never set uses its field value 0 instead of the centre.
        final float pivotX = pivotSet ? this.pivotX : w / 2f;
        final float pivotY = pivotSet ? this.pivotY : h / 2f;
        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotationZ;

        if ((rotationX != 0) || (rotationY != 0) || (rotationZ != 0)) {
            final Camera camera = this.camera;

            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            // getMatrix overwrites the matrix, so rotation comes first and scale and translation
            // are added after it.
            camera.getMatrix(matrix);
            camera.restore();

            // Translating the pivot to the origin before the rotation and back afterwards makes
            // the rotation turn around the pivot.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;

        if ((scaleX != 1f) || (scaleY != 1f)) {
            matrix.postScale(scaleX, scaleY);
            // The shift keeps the pivot fixed after scaling about the origin: with w = 100, pivotX
            // = 50 and scaleX = 2 it is -(50 / 100) * (200 - 100) = -50, so point 50 scales to 100
            // and moves back to 50.
            matrix.postTranslate(-(pivotX / w) * ((scaleX * w) - w), -(pivotY / h) * ((scaleY * h) - h));
        }

        // Applied last, so translation is in unscaled, unrotated pixels.
        matrix.postTranslate(translationX, translationY);
    }

    public static ViewTransformAnimation forView(final View view) {
       final WeakHashMap<View, ViewTransformAnimation> animations = ViewTransformAnimation.animations;
        ViewTransformAnimation animation = animations.get(view);
        final Animation currentAnimation = view.getAnimation();

        // A new animation is made when none is cached or when the view now carries a different
        // animation; the new instance starts from default values, so earlier settings are not
        // carried over.
        if ((animation == null) || (animation != currentAnimation)) {
            animation = new ViewTransformAnimation(view);
            animations.put(view, animation);
        }

        return animation;
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        final View view = viewRef.get();

        if (view != null) {
            // interpolatedTime is not used; every frame applies the current field values.
            transformation.setAlpha(alpha);
            applyMatrix(transformation.getMatrix(), view);
        }
    }

    /**
     * Alpha does not change the covered area, so only the view itself is invalidated.
     */
    public void setAlpha(final float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;

            final View view = viewRef.get();

            if (view != null) {
                view.invalidate();
            }
        }
    }

    public void setPivotX(final float pivotX) {
        // updateBounds runs before the change so invalidateParent can include the old area; the
        // same order holds in every geometric setter below, and the equality check skips all work
        // when nothing changes.
        if (!pivotSet || (this.pivotX != pivotX)) {
            updateBounds();
            pivotSet = true;
            this.pivotX = pivotX;
            invalidateParent();
        }
    }

    public void setPivotY(final float pivotY) {
        if (!pivotSet || (this.pivotY != pivotY)) {
            updateBounds();
            pivotSet = true;
            this.pivotY = pivotY;
            invalidateParent();
        }
    }

    public void setRotationZ(final float rotationZ) {
        if (this.rotationZ != rotationZ) {
            updateBounds();
            this.rotationZ = rotationZ;
            invalidateParent();
        }
    }

    public void setRotationX(final float rotationX) {
        if (this.rotationX != rotationX) {
            updateBounds();
            this.rotationX = rotationX;
            invalidateParent();
        }
    }

    public void setRotationY(final float rotationY) {
        if (this.rotationY != rotationY) {
            updateBounds();
            this.rotationY = rotationY;
            invalidateParent();
        }
    }

    public void setScaleX(final float scaleX) {
        if (this.scaleX != scaleX) {
            updateBounds();
            this.scaleX = scaleX;
            invalidateParent();
        }
    }

    public void setScaleY(final float scaleY) {
        if (this.scaleY != scaleY) {
            updateBounds();
            this.scaleY = scaleY;
            invalidateParent();
        }
    }

    public void setTranslationX(final float translationX) {
        if (this.translationX != translationX) {
            updateBounds();
            this.translationX = translationX;
            invalidateParent();
        }
    }

    public void setTranslationY(final float translationY) {
        if (this.translationY != translationY) {
            updateBounds();
            this.translationY = translationY;
            invalidateParent();
        }
    }
}

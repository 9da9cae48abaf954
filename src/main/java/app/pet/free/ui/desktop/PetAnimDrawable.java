/*
 * Frame animation that carries an animation type tag and calls an optional listener each time it
 * is started, so a caller can learn which drawable began playing.
 */
package app.pet.free.ui.desktop;

import android.graphics.drawable.AnimationDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PetAnimDrawable extends AnimationDrawable {

    /**
     * The factory's fixed actions leave this null; only random animations get a type.
     */
    public PetAnimType animType;

    public Function1<? super PetAnimDrawable, Unit> listener;

    public final PetAnimType getAnimType() {
        return this.animType;
    }

    public final void setAnimType(PetAnimType animType) {
        this.animType = animType;
    }

    public final void setListener(Function1<? super PetAnimDrawable, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // The listener runs after the animation has started, and again on every later start call;
        // with no listener nothing extra happens.
        super.start();
        Function1<? super PetAnimDrawable, Unit> it = this.listener;
        if (it != null) {
            Unit unit = it.invoke(this);
        }
    }

    // 按位掩码把未给出的参数置为null
    public PetAnimDrawable(Function1 listener, PetAnimType animType, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 (bits 1 and 2) drops both arguments, while mask 2 keeps the listener
        // and drops only animType.
        this((mask & 1) != 0 ? null : listener, (mask & 2) != 0 ? null : animType);
    }

    public PetAnimDrawable(Function1<? super PetAnimDrawable, Unit> listener, PetAnimType animType) {
        super();
        this.listener = listener;
        this.animType = animType;
    }

    /**
     * Starts with no listener and no type; both can be set later through the setters.
     */
    public PetAnimDrawable() {
        this(null, null, 3, null);
    }
}

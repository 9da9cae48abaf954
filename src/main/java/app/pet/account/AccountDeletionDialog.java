/*
 * Shows a dialog built from the account deletion layout that closes on back press or on a touch
 * outside it. Callers use Companion.showDialog, which creates a new dialog for the given context
 * and shows it, and the dialog sets its content view in onCreate.
 */
package app.pet.account;

import android.content.Context;
import android.os.Bundle;

import com.dranelix.lemonpet.petfree.R;

import app.view2.BaseDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountDeletionDialog extends BaseDialog {
    public static final Companion Companion = new Companion(null);

    public AccountDeletionDialog(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_account_deletion);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public static final class Companion {
        public Companion() {
        }

        public final void showDialog(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            new AccountDeletionDialog(context).show();
        }

        /**
         * Takes a marker argument that is never read and delegates to the no-argument constructor;
         * the static Companion field is built through it with null.
         */
        public Companion(@Nullable DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

/*
 * Two-case result type: Success carries any value, null included, and Failure carries a non-null
 * RemoteException. Each case bases equality and hashing on its single field. The base toString
 * handles only these two cases and throws for any other subclass, though both cases override it
 * with their own format.
 */
package app.ui.base.result;

import com.dranelix.appbase.adapter.network.RemoteException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result2<R> {

    public Result2() {
    }

    /**
     * The marker argument is ignored; both cases pass null here to reach the no-argument
     * constructor.
     */
    public Result2(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    @Override
    public String toString() {
        if (this instanceof Success) {
            return "Success[data=" + ((Success) this).getData() + "]";
        } else if (this instanceof Failure) {
            return "Error[exception=" + ((Failure) this).getException() + "]";
        } else throw new NoWhenBranchMatchedException();
    }

    public static final class Success<T> extends Result2<T> {
        public final T data;

        public final T getData() {
            return this.data;
        }

        public Success(T data) {
            super((DefaultConstructorMarker) null);
            this.data = data;
        }

        @Override
        public String toString() {
            return "Success(data=" + this.data + ")";
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, which matches equals treating two null values as equal.
            return this.data != null ? this.data.hashCode() : 0;
        }

        @Override
        public boolean equals(Object o) {
            // An object is equal to itself. Otherwise equality needs another Success whose data
            // matches under the null-safe Intrinsics.areEqual; for example, Success(null) equals
            // Success(null). The type argument is not compared.
            if (this != o) {
                if (o instanceof Result2.Success) {
                    Result2.Success other = (Result2.Success) o;
                    if (Intrinsics.areEqual(this.data, other.data)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class Failure<R> extends Result2<R> {
        public final RemoteException exception;

        public final RemoteException getException() {
            return this.exception;
        }

        public Failure(RemoteException exception) {
            super((DefaultConstructorMarker) null);
            // A null exception throws at construction, so getException never returns null.
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Error(exception=" + this.exception + ")";
        }

        @Override
        public int hashCode() {
            return this.exception != null ? this.exception.hashCode() : 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Result2.Failure) {
                    Result2.Failure other = (Result2.Failure) o;
                    // Compared the same way as Success, on the exception value.
                    if (Intrinsics.areEqual(this.exception, other.exception)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}

/*
 * Parcel creator that rebuilds saved state in one of two ways, chosen by kind. Kind 0 is the one
 * SavedStateBase.CREATOR uses: it reads the nested parcelable and returns the shared empty state,
 * and throws if anything non-null was stored. Any other kind hands the parcel to
 * RecyclerView.SavedState's creator. Both createFromParcel overloads follow the same branches; the
 * one without a class loader passes null.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creator whose kind picks between the shared empty state and RecyclerView.SavedState.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * 0 selects the empty-state branch; every other value selects RecyclerView.SavedState.
     */
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                // This read consumes the superState that SavedStateBase.writeToParcel wrote. The
                // empty state's superState is null, so a non-null value means the parcel was not
                // written by it.
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedStateBase.EMPTY_STATE;
            default:
                return ((Parcelable.ClassLoaderCreator<?>) RecyclerView.SavedState.CREATOR).createFromParcel(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                // Arrays for kind 0 are typed as SavedStateBase so they can hold the shared empty
                // state.
                return new SavedStateBase[size];
            default:
                return new RecyclerView.SavedState[size];

        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                Parcelable readParcelable = parcel.readParcelable(null);

                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }

                return SavedStateBase.EMPTY_STATE;
            default:
                return ((Parcelable.ClassLoaderCreator<?>) RecyclerView.SavedState.CREATOR).createFromParcel(parcel, null);
        }
    }
}

package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generic state saving class.
 */
public abstract class SavedStateBase implements Parcelable {

    /**
     * Single shared empty instance; code compares against it by identity.
     */
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

    public static final Parcelable.Creator<SavedStateBase> CREATOR = new SavedStateCreator(0);

    public final Parcelable superState;

    /**
     * Constructor for the shared empty state, which has no superclass state.
     */
    public SavedStateBase() {
        this.superState = null;
    }

    /**
     * Constructor called by derived classes when creating their abstract states
     *
     * @param superState The state of this class's superclass
     */
    public SavedStateBase(Parcelable superState) {
        // Subclasses must pass a state; use EMPTY_STATE when there is none.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, so it is never written as a nested parcelable.
        this.superState = (superState != EMPTY_STATE) ? superState : null;
    }

    /**
     * Constructor used for reading a parcel. Reads the state of the superclass,
     * using the empty state when none was written.
     *
     * @param source The parcel to read from
     */
    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable readParcelable = source.readParcelable(loader);
        // A null read maps back to EMPTY_STATE, so superState is never null after reading.
        this.superState = (readParcelable == null) ? EMPTY_STATE : readParcelable;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // Subclasses overriding this must call super first so readers see the superclass state
        // first.
        destination.writeParcelable(superState, flags);
    }

}

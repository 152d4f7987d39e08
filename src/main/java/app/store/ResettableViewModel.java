package app.store;

import androidx.lifecycle.ViewModel;

import containers.ObjectList;

/**
 * onCleared is final, so subclasses cannot override how the entries list is reset when the view
 * model is cleared.
 */
public class ResettableViewModel extends ViewModel {
    public final ObjectList entries = new ObjectList();

    @Override
    public final void onCleared() {
        ObjectList entries = this.entries;
        int size = entries.size;
        if (size > 0) {
            // Any stored entry fails the cast and aborts clearing.
            entries.elements[0].getClass();
            throw new ClassCastException();
        } else {
            Object[] items = entries.elements;
            for (int i = 0; i < size; i++) {
                items[i] = null;
            }
            entries.size = 0;
        }
    }
}

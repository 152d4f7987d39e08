/*
 * Keeps entries tied to the view model's lifetime and empties the list when the view model is
 * cleared, closing each entry that holds a resource.
 */
package app.store;

import androidx.lifecycle.ViewModel;

import containers.ObjectList;

public class ResettableViewModel extends ViewModel {
    public final ObjectList entries = new ObjectList();

    @Override
    public final void onCleared() {
        ObjectList entries = this.entries;
        int size = entries.size;
        Object[] items = entries.elements;
        for (int i = 0; i < size; i++) {
            // An entry that holds a resource is closed before it is dropped.
            if (items[i] instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) items[i]).close();
                } catch (Exception e) {
                    // A failing close is rethrown unchecked and stops the loop, so later entries
                    // are neither closed nor released.
                    throw new RuntimeException(e);
                }
            }
            items[i] = null;
        }
        // Size is reset only after every slot is nulled, so the backing array keeps no references.
        entries.size = 0;
    }
}

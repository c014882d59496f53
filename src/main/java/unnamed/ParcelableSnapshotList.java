/*
 * Snapshot-aware mutable list that can also be written to a Parcel. Most mutating methods run one
 * retry loop. Under SnapshotLists.sync they take the readable record's list and modification
 * count, then build a new persistent list outside any lock, returning early when it equals the old
 * one. Under SnapshotManager.lock they pass the new list and the count to
 * SnapshotLists.attemptUpdate on the writable record for the current snapshot, and loop while that
 * reports failure. addAll at an index and retainAll delegate to SnapshotLists.mutateBoolean, and
 * clear writes without the loop.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableList;

/**
 * List backed by a chain of ListStateRecord records. Reads take the record readable in the current snapshot,
 * and writes replace the whole PersistentList list.
 */
public final class ParcelableSnapshotList implements Parcelable, StateObject, List, RandomAccess, KMutableList {
    /**
     * Parcelable requires this static CREATOR field for rebuilding instances from a parcel.
     */
    public static final Parcelable.Creator<ParcelableSnapshotList> CREATOR = new SnapshotListCreator();

    /**
     * Head of the record chain; every read and write starts from it, and prependStateRecord
     * replaces it.
     */
    public ListStateRecord state;

    public ParcelableSnapshotList(PersistentList list) {
        Snapshot snapshot = SnapshotManager.currentSnapshot();
        // The head record carries the current snapshot's id.
        ListStateRecord record = new ListStateRecord(snapshot.getId(), list);
        if (!(snapshot instanceof GlobalSnapshot)) {
            // If the current snapshot is not a GlobalSnapshot, a second record with id 1 is chained behind
            // it.
            record.next = new ListStateRecord(1L, list);
        }
        this.state = record;
    }

    public ParcelableSnapshotList() {
        this(PersistentList.EMPTY);
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.state;
    }

    // Each mutation retries until the new list is written without a concurrent modification.
    @Override
    public final boolean add(Object element) {
        Snapshot snapshot;
        boolean success;
        do {
            int modification;
            PersistentList current;
            // Count and list are taken together under SnapshotLists.sync so they come from the
            // same record state; the count is later handed to attemptUpdate with the new list.
            synchronized (SnapshotLists.sync) {
                ListStateRecord readable = (ListStateRecord) SnapshotManager.readable(this.state);
                modification = readable.modification;
                current = readable.list;
            }
            PersistentList next = current.plus(element);
            // When the new list equals the old one, this returns false with no write and no
            // notification.
            if (next.equals(current)) {
                return false;
            }
            ListStateRecord target = this.state;
            synchronized (SnapshotManager.lock) {
                snapshot = SnapshotManager.currentSnapshot();
                // The last argument is true in every loop here except set, the one edit that keeps
                // the size, which passes false.
                success = SnapshotLists.attemptUpdate((ListStateRecord) SnapshotManager.writableRecord(target, this, snapshot), modification, next, true);
            }
            // Runs on every pass, including a pass whose update failed and will be retried.
            SnapshotManager.notifyWrite(snapshot, this);
        } while (!success);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        Snapshot snapshot;
        boolean success;
        do {
            int modification;
            PersistentList current;
            synchronized (SnapshotLists.sync) {
                ListStateRecord readable = (ListStateRecord) SnapshotManager.readable(this.state);
                modification = readable.modification;
                current = readable.list;
            }
            PersistentList next = current.plusAll(collection);
            if (Intrinsics.areEqual(next, current)) {
                return false;
            }
            ListStateRecord target = this.state;
            synchronized (SnapshotManager.lock) {
                snapshot = SnapshotManager.currentSnapshot();
                success = SnapshotLists.attemptUpdate((ListStateRecord) SnapshotManager.writableRecord(target, this, snapshot), modification, next, true);
            }
            SnapshotManager.notifyWrite(snapshot, this);
        } while (!success);
        return true;
    }

    @Override
    public final void prependStateRecord(StateRecord record) {
        // The old head is linked behind the new record before the head is replaced, so the rest of
        // the chain stays reachable; the cast requires a ListStateRecord.
        record.next = this.state;
        this.state = (ListStateRecord) record;
    }

    @Override
    public final void add(int index, Object element) {
        Snapshot snapshot;
        boolean success;
        do {
            int modification;
            PersistentList current;
            synchronized (SnapshotLists.sync) {
                ListStateRecord readable = (ListStateRecord) SnapshotManager.readable(this.state);
                modification = readable.modification;
                current = readable.list;
            }
            PersistentList next = current.plusAt(index, element);
            if (next.equals(current)) {
                // Unlike add(Object), this returns nothing, so an unchanged result simply exits.
                return;
            }
            ListStateRecord target = this.state;
            synchronized (SnapshotManager.lock) {
                snapshot = SnapshotManager.currentSnapshot();
                success = SnapshotLists.attemptUpdate((ListStateRecord) SnapshotManager.writableRecord(target, this, snapshot), modification, next, true);
            }
            SnapshotManager.notifyWrite(snapshot, this);
        } while (!success);
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        return SnapshotLists.mutateBoolean(this, new InsertAllAction(index, collection));
    }

    @Override
    public final void clear() {
        // Always writes, even when the list is already empty, so both counters modification and structuralChange advance.
        Snapshot snapshot;
        ListStateRecord record = this.state;
        synchronized (SnapshotManager.lock) {
            snapshot = SnapshotManager.currentSnapshot();
            ListStateRecord writable = (ListStateRecord) SnapshotManager.writableRecord(record, this, snapshot);
            // The list and both counters change under SnapshotLists.sync, the lock the retry loops
            // hold while reading. Those loops therefore never see the new list paired with the old
            // count.
            synchronized (SnapshotLists.sync) {
                writable.list = PersistentList.EMPTY;
                writable.modification++;
                writable.structuralChange++;
            }
        }
        SnapshotManager.notifyWrite(snapshot, this);
    }

    public final boolean contains(Object element) {
        return SnapshotLists.readable(this).list.contains(element);
    }

    public final boolean containsAll(Collection collection) {
        return SnapshotLists.readable(this).list.containsAll(collection);
    }

    public final void removeRange(int fromIndex, int toIndex) {
        Snapshot snapshot;
        boolean success;
        do {
            int modification;
            PersistentList current;
            synchronized (SnapshotLists.sync) {
                ListStateRecord readable = (ListStateRecord) SnapshotManager.readable(this.state);
                modification = readable.modification;
                current = readable.list;
            }
            PersistentListBuilder builder = current.builder();
            builder.subList(fromIndex, toIndex).clear();
            PersistentList next = builder.build();
            // When the list built after clearing the range equals the current one, nothing is
            // written.
            if (Intrinsics.areEqual(next, current)) {
                return;
            }
            ListStateRecord target = this.state;
            synchronized (SnapshotManager.lock) {
                snapshot = SnapshotManager.currentSnapshot();
                success = SnapshotLists.attemptUpdate((ListStateRecord) SnapshotManager.writableRecord(target, this, snapshot), modification, next, true);
            }
            SnapshotManager.notifyWrite(snapshot, this);
        } while (!success);
    }

    @Override
    public final int describeContents() {
        // No special contents such as file descriptors are flagged.
        return 0;
    }

    @Override
    public final Object get(int index) {
        return SnapshotLists.readable(this).list.get(index);
    }

    @Override
    public final int indexOf(Object element) {
        return SnapshotLists.readable(this).list.indexOf(element);
    }

    public final boolean isEmpty() {
        return SnapshotLists.readable(this).list.isEmpty();
    }

    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final int lastIndexOf(Object element) {
        return SnapshotLists.readable(this).list.lastIndexOf(element);
    }

    @Override
    public final ListIterator listIterator() {
        return new StateListIterator(this, 0);
    }

    @Override
    public final boolean remove(Object element) {
        Snapshot snapshot;
        boolean success;
        do {
            int modification;
            PersistentList current;
            synchronized (SnapshotLists.sync) {
                ListStateRecord readable = (ListStateRecord) SnapshotManager.readable(this.state);
                modification = readable.modification;
                current = readable.list;
            }
            int index = current.indexOf(element);
            // Only the first match found by indexOf is removed, so removing 2 from [2, 5, 2] gives
            // [5, 2]. An absent element leaves the list equal and returns false.
            PersistentList next = index != -1 ? current.removeAt(index) : current;
            if (next.equals(current)) {
                return false;
            }
            ListStateRecord target = this.state;
            synchronized (SnapshotManager.lock) {
                snapshot = SnapshotManager.currentSnapshot();
                success = SnapshotLists.attemptUpdate((ListStateRecord) SnapshotManager.writableRecord(target, this, snapshot), modification, next, true);
            }
            SnapshotManager.notifyWrite(snapshot, this);
        } while (!success);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Snapshot snapshot;
        boolean success;
        do {
            int modification;
            PersistentList current;
            synchronized (SnapshotLists.sync) {
                ListStateRecord readable = (ListStateRecord) SnapshotManager.readable(this.state);
                modification = readable.modification;
                current = readable.list;
            }
            // Drops the elements the CollectionPredicate matches; an equal result means nothing
            // matched, and false is returned.
            PersistentList next = current.removeAllMatching(new CollectionPredicate(collection, (byte) 0));
            if (Intrinsics.areEqual(next, current)) {
                return false;
            }
            ListStateRecord target = this.state;
            synchronized (SnapshotManager.lock) {
                snapshot = SnapshotManager.currentSnapshot();
                success = SnapshotLists.attemptUpdate((ListStateRecord) SnapshotManager.writableRecord(target, this, snapshot), modification, next, true);
            }
            SnapshotManager.notifyWrite(snapshot, this);
        } while (!success);
        return true;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return SnapshotLists.mutateBoolean(this, new CollectionPredicate(collection, (byte) 2));
    }

    @Override
    public final Object set(int index, Object element) {
        // The old element is read once, before the loop, and that value is returned even if a
        // retry works on a changed list.
        Object previous = get(index);
        Snapshot snapshot;
        boolean success;
        do {
            int modification;
            PersistentList current;
            synchronized (SnapshotLists.sync) {
                ListStateRecord readable = (ListStateRecord) SnapshotManager.readable(this.state);
                modification = readable.modification;
                current = readable.list;
            }
            PersistentList next = current.with(index, element);
            // Setting an element equal to the current one writes nothing and still returns the
            // previous value.
            if (next.equals(current)) {
                return previous;
            }
            ListStateRecord target = this.state;
            synchronized (SnapshotManager.lock) {
                snapshot = SnapshotManager.currentSnapshot();
                success = SnapshotLists.attemptUpdate((ListStateRecord) SnapshotManager.writableRecord(target, this, snapshot), modification, next, false);
            }
            SnapshotManager.notifyWrite(snapshot, this);
        } while (!success);
        return previous;
    }

    @Override
    public final int size() {
        return SnapshotLists.readable(this).list.size();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // The bounds follow the List contract: 0 ≤ fromIndex ≤ toIndex ≤ size(). Equal bounds give an empty
        // view.
        if (!(fromIndex >= 0 && fromIndex <= toIndex && toIndex <= size())) {
            ArgumentChecks.fail("fromIndex or toIndex are out of bounds");
        }
        // Example: on a list of size 3, subList(1, 3) passes the check, while subList(1, 4) fails
        // it.
        return new StateSubList(this, fromIndex, toIndex);
    }

    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    public final String toString() {
        // Prints the list readable in the current snapshot, followed by this object's hash code.
        return "SnapshotStateList(value=" + ((ListStateRecord) SnapshotManager.readable(this.state)).list + ")@" + hashCode();
    }

    public final Object[] toArray(Object[] array) {
        return CollectionToArray.toArray(this, array);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new StateListIterator(this, index);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Size and elements come from one list taken once, so the written count matches the
        // elements written. Each element must be a type Parcel.writeValue supports.
        PersistentList current = SnapshotLists.readable(this).list;
        parcel.writeInt(current.size());
        for (int i = 0; i < current.size(); i++) {
            parcel.writeValue(current.get(i));
        }
    }

    @Override
    public final Object remove(int index) {
        Snapshot snapshot;
        // The element at index is read before the loop and returned; removeAt then drops whatever
        // sits at that index in the freshly read list.
        Object removed = get(index);
        boolean success;
        do {
            int modification;
            PersistentList current;
            synchronized (SnapshotLists.sync) {
                ListStateRecord readable = (ListStateRecord) SnapshotManager.readable(this.state);
                modification = readable.modification;
                current = readable.list;
            }
            PersistentList next = current.removeAt(index);
            if (next.equals(current)) {
                return removed;
            }
            ListStateRecord target = this.state;
            synchronized (SnapshotManager.lock) {
                snapshot = SnapshotManager.currentSnapshot();
                success = SnapshotLists.attemptUpdate((ListStateRecord) SnapshotManager.writableRecord(target, this, snapshot), modification, next, true);
            }
            SnapshotManager.notifyWrite(snapshot, this);
        } while (!success);
        return removed;
    }
}

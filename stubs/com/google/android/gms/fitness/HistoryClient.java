package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Fit's HistoryClient: inserted data sets are kept in memory, where a run can
 * read them back with getInsertedDataSets.
 */
public class HistoryClient {
    private static final List<DataSet> INSERTED = new ArrayList<>();

    /**
     * Only stores the set here; Google Fit writes it to the account.
     */
    public Task<Void> insertData(DataSet dataSet) {
        synchronized (INSERTED) {
            INSERTED.add(dataSet);
        }
        return Tasks.forResult(null);
    }

    public static List<DataSet> getInsertedDataSets() {
        synchronized (INSERTED) {
            return new ArrayList<>(INSERTED);
        }
    }
}

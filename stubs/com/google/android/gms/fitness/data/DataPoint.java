package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit's DataPoint: field values at one time.
 */
public class DataPoint {
    private final Map<Field, Number> values;
    private final long timestampMillis;

    private DataPoint(Map<Field, Number> values, long timestampMillis) {
        this.values = values;
        this.timestampMillis = timestampMillis;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder();
    }

    /** The value set for the field (a Float or an Integer), or null. */
    public Number getValue(Field field) {
        return values.get(field);
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timestampMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private final Map<Field, Number> values = new HashMap<>();
        private long timestampMillis;

        public Builder setField(Field field, float value) {
            values.put(field, value);
            return this;
        }

        public Builder setField(Field field, int value) {
            values.put(field, value);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            timestampMillis = unit.toMillis(timestamp);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(values, timestampMillis);
        }
    }
}

/*
 * Only AND is offered, whereas DBFlow's OperatorGroup can also join conditions with OR.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DBFlow 4's OperatorGroup: conditions joined with AND.
 */
public class OperatorGroup extends Operator<Object> {
    private final List<Operator<?>> conditions = new ArrayList<>();

    private OperatorGroup() {
        super(null, null);
    }

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(Operator<?> condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    void appendTo(StringBuilder query, List<String> args) {
        query.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            conditions.get(i).appendTo(query, args);
        }
        query.append(')');
    }
}

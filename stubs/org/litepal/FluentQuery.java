// Stand-in for LitePal (org.litepal, not served from the registries reached here): a query built step by step.
package org.litepal;

import java.util.List;

/**
 * Only order, limit and offset are kept here, while LitePal's FluentQuery also has where, select
 * and count.
 */
public class FluentQuery {
    String orderBy;
    String limit;
    String offset;

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public FluentQuery offset(int value) {
        offset = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String limitClause = limit == null ? null : offset == null ? limit : offset + "," + limit;
        return LitePal.query(modelClass, null, null, orderBy, limitClause);
    }
}

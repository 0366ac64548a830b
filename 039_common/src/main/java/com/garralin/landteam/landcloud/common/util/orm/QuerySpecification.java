/*
 * Builds a JPA Criteria predicate from a filter string for Spring Data JPA. toPredicate parses the
 * string with QueryParamUtil into QueryFilterParam nodes. buildPredicate folds these nodes left to
 * right and recurses into nested groups. predicateByQueryParam turns each leaf into a comparison
 * chosen by field type and operator. Property names may reach one association level as
 * "assoc.field", which adds a join, and unsupported type and operator pairs give a null predicate.
 */
package com.garralin.landteam.landcloud.common.util.orm;

import com.garralin.landteam.landcloud.common.util.base.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

/**
 * Description: jpa查询条件JPA处理类
 *
 */
public class QuerySpecification<T> implements Specification<T> {

    /**
     * Raw filter text; it is parsed again on every toPredicate call, so the instance keeps no
     * parsed state.
     */
    String filterParam;

    public QuerySpecification(String filterParam) {
        this.filterParam = filterParam;
    }


    public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder cb) {

        List<QueryFilterParam> queryParamFilters = QueryParamUtil.parseQueryFilterParams(filterParam);

        // 在这里通过root和predicate组件查询条件
        Predicate restrictions = buildPredicate(queryParamFilters, root, query, cb);

        // For an empty filter list buildPredicate never assigns, so this is null.
        return restrictions;
    }

    /**
     * 查询树型结构生成查询条件
     */
    private Predicate buildPredicate(final List<QueryFilterParam> queryParamFilters, Root<?> root,
                                     CriteriaQuery<?> query, CriteriaBuilder cb) {
        Predicate restrictions = null;
        Predicate predicate = null;
        int size = queryParamFilters.size();

        for (int i = 0; i < size; i++) {
            QueryFilterParam queryParamFilter = queryParamFilters.get(i);
            // A nested node with no children falls through to predicateByQueryParam as if it were
            // a leaf.
            if (queryParamFilter.isNest() && (queryParamFilter.getChildrens().size() > 0)) {
                predicate = buildPredicate(queryParamFilter.getChildrens(), root, query, cb);
            } else {
                predicate = predicateByQueryParam(queryParamFilter, root, cb);
            }

            // 拼接查询条件
            if (i == 0) {
                restrictions = predicate;
            } else {
                // Folding is left-associative and each node's own join model says how it attaches
                // to everything before it: A, then OR B, then AND C gives (A or B) and C. The
                // first node's join model is ignored, and a model that is neither AND nor OR drops
                // that node's predicate.
                if (queryParamFilter.getJoinModel() == QueryFilterParam.JoinModel.AND) {
                    restrictions = cb.and(restrictions, predicate);
                } else if (queryParamFilter.getJoinModel() == QueryFilterParam.JoinModel.OR) {
                    restrictions = cb.or(restrictions, predicate);
                }
            }
        }
        return restrictions;
    }

    private Predicate predicateByQueryParam(QueryFilterParam queryParamFilter, Root<?> root, CriteriaBuilder cb) {
        Predicate restrictions = null;

        QueryFilterParam.OperationModel opModel = queryParamFilter.getOperationMode();
        // Created per call, so each dotted leaf adds its own join even when two leaves name the
        // same association.
        Map<String, Join<Object, Object>> joinMap = new HashMap<>();
        String propName = queryParamFilter.getParamName();
        // Exactly two parts select a join plus attribute, so "owner.name" joins owner and reads
        // name; any other count passes the whole name to root.get.
        String[] propParts = StringUtils.splitLang3(propName, ".");
        switch (queryParamFilter.getFieldType()) {
            case StringField:

                Path<String> exp = null;
                if (propParts.length == 2) {
                    // root.join without a type is an inner join, so rows lacking the associated
                    // entity drop out; the date branch uses a left join instead.
                    if (!joinMap.containsKey(propParts[0]))
                        joinMap.put(propParts[0], root.join(propParts[0]));
                    exp = joinMap.get(propParts[0]).get(propParts[1]);
                } else
                    exp = root.get(propName);
                switch (opModel) {
                    case EQ:
                        // A null value, or the text "null" in any letter case, becomes IS NULL
                        // instead of equality; NE mirrors this with IS NOT NULL.
                        if ((queryParamFilter.getParamValue() == null) || queryParamFilter.getParamValue().toString().equalsIgnoreCase("null")) {
                            restrictions = cb.isNull(exp);
                        } else {
                            restrictions = cb.equal(exp, queryParamFilter.getParamValue());
                        }
                        break;
                    case NE:
                        if ((queryParamFilter.getParamValue() == null) || queryParamFilter.getParamValue().toString().equalsIgnoreCase("null")) {
                            restrictions = cb.isNotNull(exp);
                        } else {
                            restrictions = cb.notEqual(exp, queryParamFilter.getParamValue());
                        }
                        break;
                    case GT:
                        // Ordering operators compare text, so "10" is less than "9".
                        restrictions = cb.greaterThan(exp, queryParamFilter.getParamValue().toString());
                        break;
                    case LT:
                        restrictions = cb.lessThan(exp, queryParamFilter.getParamValue().toString());
                        break;
                    case GE:
                        restrictions = cb.greaterThanOrEqualTo(exp, queryParamFilter.getParamValue().toString());
                        break;
                    case LE:
                        restrictions = cb.lessThanOrEqualTo(exp, queryParamFilter.getParamValue().toString());
                        break;
                    case IN:
                        // Split on commas without trimming, so "a, b" matches "a" and " b".
                        String[] strPair = queryParamFilter.getParamValue().toString().split(",");

                        // Only a value made solely of commas splits to zero parts and leaves
                        // restrictions null; an empty value splits to one empty string and matches
                        // "".
                        if (strPair.length > 0) {
                            CriteriaBuilder.In<String> in = cb.in(exp);
                            for (String value : strPair) {
                                in.value(value);
                            }
                            restrictions = in;
                        }
                        break;
                    case NOTIN:
                        String[] strPair2 = queryParamFilter.getParamValue().toString().split(",");

                        if (strPair2.length > 0) {
                            CriteriaBuilder.In<String> in = cb.in(exp);
                            for (String value : strPair2) {
                                in.value(value);
                            }
                            restrictions = cb.not(in);
                        }
                        break;
                    // LK wraps the value in % on both sides, LFK gives value%, RHK gives %value,
                    // and NLK negates the LK form. Any % or _ inside the value still acts as a
                    // wildcard.
                    case LK:
                        restrictions = cb.like(exp, "%" + queryParamFilter.getParamValue().toString() + "%");
                        break;
                    case LFK:
                        restrictions = cb.like(exp, queryParamFilter.getParamValue().toString() + "%");
                        break;
                    case RHK:
                        restrictions = cb.like(exp, "%" + queryParamFilter.getParamValue().toString());
                        break;
                    case NLK:
                        restrictions = cb.notLike(exp, "%" + queryParamFilter.getParamValue().toString() + "%");
                        break;
                }
                break;
            case NumberField:

                // Every number is parsed with Long.valueOf, so "1.5" throws NumberFormatException;
                // the LIKE and BTW operators have no case here and leave restrictions null.
                Path<Number> exp2 = null;
                if (propParts.length == 2) {
                    if (!joinMap.containsKey(propParts[0]))
                        joinMap.put(propParts[0], root.join(propParts[0]));
                    exp2 = joinMap.get(propParts[0]).get(propParts[1]);
                } else
                    exp2 = root.get(propName);
                switch (opModel) {
                    case EQ:
                        if ((queryParamFilter.getParamValue() == null) || queryParamFilter.getParamValue().toString().equalsIgnoreCase("null")) {
                            restrictions = cb.isNull(exp2);
                        } else {
                            restrictions = cb.equal(exp2, Long.valueOf(queryParamFilter.getParamValue().toString()));
                        }
                        break;
                    case NE:
                        if ((queryParamFilter.getParamValue() == null) || queryParamFilter.getParamValue().toString().equalsIgnoreCase("null")) {
                            restrictions = cb.isNotNull(exp2);
                        } else {
                            restrictions = cb.notEqual(exp2, Long.valueOf(queryParamFilter.getParamValue().toString()));
                        }
                        break;
                    case GT:
                        restrictions = cb.gt(exp2, Long.valueOf(queryParamFilter.getParamValue().toString()));
                        break;
                    case LT:
                        restrictions = cb.lt(exp2, Long.valueOf(queryParamFilter.getParamValue().toString()));
                        break;
                    case GE:
                        restrictions = cb.ge(exp2, Long.valueOf(queryParamFilter.getParamValue().toString()));
                        break;
                    case LE:
                        restrictions = cb.le(exp2, Long.valueOf(queryParamFilter.getParamValue().toString()));
                        break;
                    case IN:
                        // Parts are not trimmed, so "1, 2" throws NumberFormatException on " 2".
                        String[] numPair = queryParamFilter.getParamValue().toString().split(",");

                        if (numPair.length > 0) {
                            CriteriaBuilder.In<Number> in = cb.in(exp2);
                            for (String value : numPair) {
                                in.value(Long.valueOf(value));
                            }
                            restrictions = in;
                        }
                        break;
                    case NOTIN:
                        String[] numPair2 = queryParamFilter.getParamValue().toString().split(",");

                        if (numPair2.length > 0) {
                            CriteriaBuilder.In<Number> in = cb.in(exp2);
                            for (String value : numPair2) {
                                in.value(Long.valueOf(value));
                            }
                            restrictions = cb.not(in);
                        }
                        break;
                }
                break;
            case DateField:

                // Date values are epoch milliseconds written as text; "86400000" is
                // 1970-01-02T00:00Z.
                Path<Date> exp3 = null;
                if (propParts.length == 2) {
                    if (!joinMap.containsKey(propParts[0]))
                        joinMap.put(propParts[0], root.join(propParts[0], JoinType.LEFT));
                    exp3 = joinMap.get(propParts[0]).get(propParts[1]);
                } else
                    exp3 = root.get(propName);
                switch (opModel) {
                    case EQ:
                        if ((queryParamFilter.getParamValue() == null) || queryParamFilter.getParamValue().toString().equalsIgnoreCase("null")) {
                            restrictions = cb.isNull(exp3);
                        } else {
                            long timeInt = Long.parseLong(queryParamFilter.getParamValue().toString());
                            Date queryDate = new Date(timeInt);
                            restrictions = cb.equal(exp3, queryDate);
                        }
                        break;
                    case NE:
                        if ((queryParamFilter.getParamValue() == null) || queryParamFilter.getParamValue().toString().equalsIgnoreCase("null")) {
                            restrictions = cb.isNotNull(exp3);
                        } else {
                            long timeInt = Long.parseLong(queryParamFilter.getParamValue().toString());
                            Date queryDate = new Date(timeInt);
                            restrictions = cb.notEqual(exp3, queryDate);
                        }
                        break;
                    case GT:
                        long timeInt = Long.parseLong(queryParamFilter.getParamValue().toString());
                        Date queryDate = new Date(timeInt);
                        restrictions = cb.greaterThan(exp3, queryDate);
                        break;
                    case LT:
                        long timeInt2 = Long.parseLong(queryParamFilter.getParamValue().toString());
                        Date queryDate2 = new Date(timeInt2);
                        restrictions = cb.lessThan(exp3, queryDate2);
                        break;
                    case GE:
                        long timeInt3 = Long.parseLong(queryParamFilter.getParamValue().toString());
                        Date queryDate3 = new Date(timeInt3);
                        restrictions = cb.greaterThanOrEqualTo(exp3, queryDate3);
                        break;
                    case LE:
                        long timeInt4 = Long.parseLong(queryParamFilter.getParamValue().toString());
                        Date queryDate4 = new Date(timeInt4);
                        restrictions = cb.lessThanOrEqualTo(exp3, queryDate4);
                        break;
                    case BTW:
                        // Expects "start&&end" in milliseconds, and BETWEEN includes both ends:
                        // "0&&86400000" covers all of 1970-01-01 UTC plus the first instant of the
                        // next day. A value without "&&" throws ArrayIndexOutOfBoundsException.
                        String[] timePair = queryParamFilter.getParamValue().toString().split("&&");
                        long timelo = Long.parseLong(timePair[0]);
                        long timego = Long.parseLong(timePair[1]);
                        Date queryDatelo = new Date(timelo);
                        Date queryDatego = new Date(timego);
                        restrictions = cb.between(exp3, queryDatelo, queryDatego);
                        break;
                }
                break;
            // Any other field type gives a null predicate.
            default:
                break;
        }

        return restrictions;
    }


    /**
     * Prints a filter tree to standard output, recursing into nested nodes and printing each
     * leaf's expression, name and value.
     */
    private void printQueryFilterParam(QueryFilterParam queryParam) {
        if (queryParam.isNest()) {
            System.out.println(queryParam.getExpression());
            List<QueryFilterParam> queryParams = queryParam.getChildrens();
            int index = 1;
            for (QueryFilterParam subQueryParam : queryParams) {
                // String concatenation joins the literal 1 and the index as text, so the second
                // child prints "12".
                System.out.println("-------------------" + 1 + index + "---------------------");
                printQueryFilterParam(subQueryParam);
                index++;
            }

        } else {
            System.out.println(queryParam.getExpression() + "********" + queryParam.getParamName() + ";"
                    + queryParam.getParamValue());
        }
    }
}

/*
 * Turns filter and sort strings into QueryFilterParam lists and a Spring Data Sort. Filter text is
 * first cut on semicolons outside parentheses by splitExpressions. Each piece is then parsed as a
 * parenthesised group, by recursing on its inner text, or as a Q_ or QOR_ condition; other pieces
 * are skipped silently. Sorting is parsed separately and splits simply on semicolons.
 */
package com.garralin.landteam.landcloud.common.util.orm;

import com.garralin.landteam.landcloud.common.util.base.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Sort;

/**
 * 解析查询参数：过滤 "Q_属性_类型(S/N/D)_操作=值"（"=" 两侧可有空格），多个以 ";" 分隔（AND）；
 * 以 "QOR_" 开头的条件以 OR 接在前一条件之后；括号 "(...)" 内的条件为一组，整组以 AND 接入；
 * 排序 "SORT_属性_ASC|DESC"，多个以 ";" 分隔
 */
public class QueryParamUtil {

    public static List<QueryFilterParam> parseQueryFilterParams(String filterParam) {
        List<QueryFilterParam> params = new ArrayList<>();
        // Blank or null input gives an empty list; the group check below then drops an empty
        // group.
        if (StringUtils.isBlank(filterParam)) {
            return params;
        }
        for (String expression : splitExpressions(filterParam)) {
            expression = expression.trim();
            // A group needs an opening and a closing parenthesis after trimming. Its join model
            // stays at the default AND.
            if (expression.startsWith("(") && expression.endsWith(")")) {
                QueryFilterParam group = new QueryFilterParam();
                group.setExpression(expression);
                group.setNest(true);
                group.setChildrens(parseQueryFilterParams(expression.substring(1, expression.length() - 1)));
                // A group whose contents parse to nothing is dropped rather than kept empty.
                if (!group.getChildrens().isEmpty()) {
                    params.add(group);
                }
                continue;
            }
            // Prefix length is 2 for Q_ and 4 for QOR_. A piece with neither prefix gets 0 and is
            // ignored.
            int prefix = expression.startsWith("Q_") ? 2 : expression.startsWith("QOR_") ? 4 : 0;
            if (prefix == 0) {
                continue;
            }
            int eq = expression.indexOf('=');
            // Without '=' the whole text is the key, and the value becomes null.
            String key = (eq < 0 ? expression : expression.substring(0, eq)).trim();
            String value = eq < 0 ? null : expression.substring(eq + 1).trim();
            // The property name may itself contain underscores; only the last two segments are
            // read as type and operator.
            String[] parts = key.substring(prefix).split("_");
            // Fewer than three segments means the name, type or operator is missing.
            if (parts.length < 3) {
                throw new IllegalArgumentException("查询参数格式错误: " + expression);
            }
            QueryFilterParam param = new QueryFilterParam();
            param.setExpression(expression);
            param.setJoinModel(prefix == 4 ? QueryFilterParam.JoinModel.OR : QueryFilterParam.JoinModel.AND);
            param.setOperationMode(QueryFilterParam.OperationModel.valueOf(parts[parts.length - 1].toUpperCase()));
            String type = parts[parts.length - 2].toUpperCase();
            param.setFieldType("N".equals(type) ? QueryFilterParam.FieldType.NumberField
                    : "D".equals(type) ? QueryFilterParam.FieldType.DateField : QueryFilterParam.FieldType.StringField);
            // The name is the key after the prefix, minus the type and operator segments and their
            // two underscores. Example: Q_user_name_S_EQ gives user_name, with type StringField
            // and operator EQ.
            param.setParamName(key.substring(prefix, key.length() - parts[parts.length - 1].length() - parts[parts.length - 2].length() - 2));
            // Stored as the trimmed string whatever the field type.
            param.setParamValue(value);
            params.add(param);
        }
        return params;
    }

    /**
     * 按 ";" 切分，括号内的 ";" 不切分
     */
    private static List<String> splitExpressions(String filterParam) {
        List<String> expressions = new ArrayList<>();
        int depth = 0;
        int start = 0;
        // depth counts open parentheses, so a ';' inside a group stays with that group. Example:
        // "Q_a_S_EQ=1;(Q_b_N_GT=2;QOR_c_S_EQ=x)" splits into two pieces.
        for (int i = 0; i < filterParam.length(); i++) {
            char c = filterParam.charAt(i);
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == ';' && depth == 0) {
                expressions.add(filterParam.substring(start, i));
                start = i + 1;
            }
        }
        // The tail after the last separator is always added. A trailing ';' therefore yields an
        // empty piece, which the parser skips.
        expressions.add(filterParam.substring(start));
        return expressions;
    }

    public static Sort parseSortParams(String sortParam) {
        List<Sort.Order> orders = new ArrayList<>();
        if (StringUtils.isNotBlank(sortParam)) {
            // Items are not trimmed, so an item with a space before SORT_ is skipped.
            for (String item : sortParam.split(";")) {
                if (!item.startsWith("SORT_")) {
                    continue;
                }
                String body = item.substring(5);
                // The last underscore separates the direction, so property names may contain
                // underscores. Example: SORT_create_time_DESC sorts create_time descending.
                // SORT_name has no direction suffix and sorts name ascending.
                int idx = body.lastIndexOf('_');
                if (idx > 0 && "DESC".equalsIgnoreCase(body.substring(idx + 1))) {
                    orders.add(Sort.Order.desc(body.substring(0, idx)));
                } else if (idx > 0 && "ASC".equalsIgnoreCase(body.substring(idx + 1))) {
                    orders.add(Sort.Order.asc(body.substring(0, idx)));
                } else {
                    orders.add(Sort.Order.asc(body));
                }
            }
        }
        // With no usable items this is Sort.by of an empty list, which is unsorted.
        return Sort.by(orders);
    }
}

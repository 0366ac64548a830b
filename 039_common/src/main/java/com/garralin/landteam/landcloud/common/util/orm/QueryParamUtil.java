package com.garralin.landteam.landcloud.common.util.orm;

import com.garralin.landteam.landcloud.common.util.base.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Sort;

/**
 * 解析查询参数：过滤 "Q_属性_类型(S/N/D)_操作=值"，多个以 ";" 分隔（AND）；
 * 排序 "SORT_属性_ASC|DESC"，多个以 ";" 分隔
 */
public class QueryParamUtil {

    public static List<QueryFilterParam> parseQueryFilterParams(String filterParam) {
        List<QueryFilterParam> params = new ArrayList<>();
        if (StringUtils.isBlank(filterParam)) {
            return params;
        }
        for (String expression : filterParam.split(";")) {
            if (StringUtils.isBlank(expression) || !expression.startsWith("Q_")) {
                continue;
            }
            int eq = expression.indexOf('=');
            String key = eq < 0 ? expression : expression.substring(0, eq);
            String value = eq < 0 ? null : expression.substring(eq + 1);
            String[] parts = key.substring(2).split("_");
            if (parts.length < 3) {
                throw new IllegalArgumentException("查询参数格式错误: " + expression);
            }
            QueryFilterParam param = new QueryFilterParam();
            param.setExpression(expression);
            param.setOperationMode(QueryFilterParam.OperationModel.valueOf(parts[parts.length - 1].toUpperCase()));
            String type = parts[parts.length - 2].toUpperCase();
            param.setFieldType("N".equals(type) ? QueryFilterParam.FieldType.NumberField
                    : "D".equals(type) ? QueryFilterParam.FieldType.DateField : QueryFilterParam.FieldType.StringField);
            param.setParamName(key.substring(2, key.length() - parts[parts.length - 1].length() - parts[parts.length - 2].length() - 2));
            param.setParamValue(value);
            params.add(param);
        }
        return params;
    }

    public static Sort parseSortParams(String sortParam) {
        List<Sort.Order> orders = new ArrayList<>();
        if (StringUtils.isNotBlank(sortParam)) {
            for (String item : sortParam.split(";")) {
                if (!item.startsWith("SORT_")) {
                    continue;
                }
                String body = item.substring(5);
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
        return Sort.by(orders);
    }
}

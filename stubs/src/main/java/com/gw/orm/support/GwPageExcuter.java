/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.orm.support;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.gw.base.data.page.GfunPageExcute;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.data.page.support.GwPager;

import java.util.ArrayList;
import java.util.List;

/** Runs a MyBatis query inside one page (PageHelper) and returns the page with its total. */
public class GwPageExcuter {
    public static final GwPageExcuter INSTANCE = new GwPageExcuter();

    public <E> GiPager<E> excutePage(GfunPageExcute<E> exec, GiPageParam pageParam) {
        GwPager<E> pager = new GwPager<>();
        if (pageParam == null || pageParam.pageSize() <= 0) {
            List<E> rows = new ArrayList<>();
            Iterable<E> all = exec.excute();
            if (all != null) {
                all.forEach(rows::add);
            }
            return pager.put(rows, rows.size(), pageParam);
        }
        Page<E> page = PageHelper.startPage(Math.max(pageParam.pageNum(), 1), pageParam.pageSize(), true);
        try {
            Iterable<E> rows = exec.excute();
            long total = rows instanceof Page ? ((Page<E>) rows).getTotal() : page.getTotal();
            return pager.put(rows, total, pageParam);
        } finally {
            PageHelper.clearPage();
        }
    }
}

/*
 * Keeps a per-project tree of catalog nodes in table tb_tree_node, using Spring Data repository
 * calls for entity writes and raw JdbcTemplate SQL for reads, counts, updates and deletes. Each
 * read method first calls createRootNodes, so a project with no rows gets three default group
 * roots before it is queried. Reads return either a flat ordered list or a nested structure, built
 * by walking the hierarchy with a recursive query and linking the rows in memory. While rows are
 * converted, catalog-type-2 nodes have their data URL swapped for a temporary signed URL. Writes
 * add groups and leaves (optionally uploading a file to object storage), renumber siblings, toggle
 * expansion, rename, and delete childless nodes.
 */
package com.garralin.landteam.landcloud.service.tree;

import com.garralin.landteam.landcloud.core.servface.base.AppMediaService;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.model.tree.dto.CatalogDataDto;
import com.garralin.landteam.landcloud.model.tree.entity.TreeNode;
import com.garralin.landteam.landcloud.repository.tree.TreeNodeRepository;
import com.gw.base.util.GutilStr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service

@Transactional
public class TreeService {
    /**
     * Used for entity-level work: loading by id, saving new nodes, sibling lookup for reordering
     * and the bulk expand/collapse update.
     */
    @Autowired
    TreeNodeRepository repository;
    @Autowired
    DefaultOssOperatorService ossOperatorService;
    /**
     * Called once per catalog-type-2 node during row conversion, so large trees make many signing
     * calls per read.
     */
    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;
    /**
     * Used for hand-written SQL where the code needs counts, recursive queries or dynamic IN/SET
     * clauses.
     */
    @Resource
    private JdbcTemplate jdbcTemplate;
    @Autowired
    AppMediaService appMediaService;

    /**
     * Returns every node of the project as a flat list: each node's children list is empty and
     * nesting has to be rebuilt by the caller from parentId.
     */
    public List<TreeNode> findByProjectId(String projectId) {

        // This read can insert rows; an empty project comes back with the three default roots
        // instead of an empty list.
        createRootNodes(projectId);
        String sql = "SELECT id, name, parent_id, project_id, is_group, sort_order, expanded, data_year, data_type, data_url, catalog_type FROM tb_tree_node WHERE project_id = ? order by parent_id , sort_order ";
        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql, projectId);
        return convertMapListToTreeNodes(mapList);
    }

    public List<TreeNode> buildTreeAll(String projectId) {
        // 第一步：查询所有节点数据
        createRootNodes(projectId);
        // The anchor takes the project's rows with no parent as level 1; the recursive part adds
        // children of rows already found, so only descendants of this project's roots are
        // returned, whatever project_id they carry.
        String sqlA = "WITH RECURSIVE tree_path AS ("
                + "  SELECT id, name, parent_id, 1 as level, project_id, node_type, is_group, sort_order, expanded, data_year, data_type, data_url, catalog_type "
                + "  FROM tb_tree_node "
                + "  WHERE parent_id IS NULL AND project_id = ? ";
        String sqlB = "  UNION ALL "
                + "  SELECT n.id, n.name, n.parent_id, tp.level + 1, n.project_id, n.node_type, n.is_group, n.sort_order, n.expanded, n.data_year, n.data_type, n.data_url, n.catalog_type "
                + "  FROM tb_tree_node n "
                + "  JOIN tree_path tp ON n.parent_id::text = tp.id::text"
                + ") "
                + "SELECT * FROM tree_path "
                + "ORDER BY level, parent_id, sort_order";
        // The two halves join into one recursive statement with a single placeholder, bound to
        // projectId.
        String sql = sqlA+ sqlB;
        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql, projectId);
         // 第二步：构建树结构
        return buildTreeFromMapList(mapList);
    }

    public List<TreeNode> buildTree(String projectId) {
        // 第一步：查询所有节点数据
        createRootNodes(projectId);
        // Ordering by sort_order within each parent matters downstream: children are appended to
        // their parent in row order, so each children list ends up sorted by sort_order.
        String sql = "WITH RECURSIVE tree_path AS ("
                + "  SELECT id, name, parent_id, 1 as level, project_id, node_type, is_group, sort_order, expanded, data_year, data_type, data_url, catalog_type "
                + "  FROM tb_tree_node "
                + "  WHERE parent_id IS NULL AND project_id = ? "
                + "  UNION ALL "
                + "  SELECT n.id, n.name, n.parent_id, tp.level + 1, n.project_id, n.node_type, n.is_group, n.sort_order, n.expanded, n.data_year, n.data_type, n.data_url, n.catalog_type "
                + "  FROM tb_tree_node n "
                + "  JOIN tree_path tp ON n.parent_id::text = tp.id::text"
                + ") "
                + "SELECT * FROM tree_path "
                + "ORDER BY level, parent_id, sort_order";

        List<Map<String, Object>> mapList = jdbcTemplate.queryForList(sql, projectId);
        // 第二步：构建树结构
        return buildTreeFromMapList(mapList);
    }

    /**
     * @param mapList 查询出的数据list
     */
    private List<TreeNode> convertMapListToTreeNodes(List<Map<String, Object>> mapList) {
        List<TreeNode> nodes = new ArrayList<>();
        // A null or empty result yields an empty list rather than null.
        if (ObjectUtils.isNotEmpty(mapList)){
            for (Map<String, Object> map : mapList) {
                TreeNode node = convertMapToTreeNode(map);
                nodes.add(node);
            }
        }
        return nodes;
    }


    /**
     * @param mapList 查询出的数据list
     * @return 返回的是树结构数据
     */
    private List<TreeNode> buildTreeFromMapList(List<Map<String, Object>> mapList) {
        // nodeMap lets the second pass find any parent by id no matter where its row appears in
        // the result.
        Map<Long, TreeNode> nodeMap = new HashMap<>();
        List<TreeNode> roots = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(mapList)){
            // 第一次遍历：创建所有节点对象
            for (Map<String, Object> map : mapList) {
                TreeNode node = convertMapToTreeNode(map);
                nodeMap.put(node.getId(), node);

                // Only rows with a null parent_id become roots; every other row is reachable only
                // through its parent's children list.
                if (node.getParentId() == null) {
                    roots.add(node);
                }
            }
            // 第二次遍历：建立父子关系
            for (Map<String, Object> map : mapList) {
                // Ids are read through Number so any integer column type the driver returns
                // converts to Long.
                Long id = ((Number) map.get("id")).longValue();
                Long parentId = map.get("parent_id") != null
                        ? ((Number) map.get("parent_id")).longValue()
                        : null;
                if (parentId != null) {
                    TreeNode parent = nodeMap.get(parentId);
                    TreeNode child = nodeMap.get(id);
                    // A row whose parent is not in the result is neither a root nor attached, so
                    // it drops out of the returned tree.
                    if (parent != null && child != null) {
                        // Example: rows (id 10, parent 1, order 0) then (id 11, parent 1, order 1)
                        // make node 1's children [10, 11].
                        parent.getChildren().add(child);
                    }
                }
            }
        }
        return roots;
    }

    /**
     * Casts assume the driver returns Boolean for is_group and expanded, Integer for sort_order
     * and catalog_type, and String for text columns; other column types would raise
     * ClassCastException. Missing strings become "" while missing Boolean and Integer fields stay
     * null.
     */
    private TreeNode convertMapToTreeNode(Map<String, Object> map) {
        Long id = ((Number) map.get("id")).longValue();
        String name = (String) map.get("name");
        Long parentId = map.get("parent_id") != null ? ((Number) map.get("parent_id")).longValue() : null;

        TreeNode node = new TreeNode();
        node.setId(id);
        node.setName(name);
        node.setParentId(parentId);
        node.setChildren(new ArrayList<>());
        node.setProjectId(map.get("project_id")!=null? (String) map.get("project_id") : "");
        // 自定义属性也从map里塞到新建对象里
        node.setGroup(map.get("is_group")!= null? (Boolean)map.get("is_group"):null);
        node.setSortOrder(map.get("sort_order")!=null? (Integer)map.get("sort_order") : null);
        node.setExpanded(map.get("expanded")!= null? (Boolean)map.get("expanded") : null);
        node.setDataYear(map.get("data_year")!= null? (String)map.get("data_year") : "");
        node.setDataType(map.get("data_type")!= null? (String)map.get("data_type") : "");
        node.setDataUrl(map.get("data_url")!= null? (String)map.get("data_url") : "");
        node.setCatalogType(map.get("catalog_type")!= null? (Integer)map.get("catalog_type") : null);

        //目录类型为2且有数据地址时，换成临时签名链接，取不到就用原来的url链接
        if (ObjectUtils.isNotEmpty(node.getCatalogType()) && node.getCatalogType() == 2 && ObjectUtils.isNotEmpty(node.getDataUrl())) {
            String url = temporarySignedUrlService.getTemporarySignedUrl("", node.getDataUrl(), null);
            if (GutilStr.isNotBlank(url)) {
                node.setDataUrl(url);
            }
        }
       return node;
    }


    /**
     * @Description 创建根节点
     */
    public void createRootNodes(String projectId) {
        // 项目下没有节点时创建三个根节点
        String sql = "select count(1) from tb_tree_node where project_id = ? ";
        // Counts every node of the project, not only roots, so the defaults are created only when
        // the project has no nodes at all.
        Integer count = jdbcTemplate.queryForObject(sql, Integer.class, projectId);
        if (count == 0) {
            // The three roots get sort orders 0, 1 and 2 and no parent.
            createRoot(projectId, "监测影像", 0);
            createRoot(projectId, "三维模型", 1);
            createRoot(projectId, "参考文件", 2);
        }
    }

    /**
     * No parent is set, so the saved group is a top-level node for its project.
     */
    private void createRoot(String projectId, String name, int sortOrder) {
        TreeNode root = new TreeNode();
        root.setProjectId(projectId);
        root.setName(name);
        root.setGroup(true);
        root.setSortOrder(sortOrder);
        repository.save(root);
    }

    /**
     * @Description ：树形目录-调整顺序
     */
    public void moveNode(Long nodeId, MoveOperation operation) {
        // Throws a RuntimeException when the id is unknown.
        TreeNode node = repository.findById(nodeId)
                .orElseThrow(() -> new RuntimeException("值不存在"));

        // 相同父节点下排序，不是在全局排序
        List<TreeNode> siblings = repository.findByParentIdOrderBySortOrderAsc(
                node.getParent() != null ? node.getParent().getId() : null);

        // List.indexOf matches through TreeNode.equals; if the node is not found among its
        // siblings, nothing is changed.
        int currentIndex = siblings.indexOf(node);
        if (currentIndex == -1) return;

        // UP at index 0 and DOWN at the last index do not move anything, but the siblings are
        // still renumbered and saved below.
        switch (operation) {
            case UP:
                if (currentIndex > 0) {
                    Collections.swap(siblings, currentIndex, currentIndex - 1);
                }
                break;
            case DOWN:
                if (currentIndex < siblings.size() - 1) {
                    Collections.swap(siblings, currentIndex, currentIndex + 1);
                }
                break;
            case TOP:
                // TOP and BOTTOM remove the node first, so it is reinserted once and the list size
                // stays the same.
                siblings.remove(currentIndex);
                siblings.add(0, node);
                break;
            case BOTTOM:
                siblings.remove(currentIndex);
                siblings.add(node);
                break;
        }

        // Renumbering after every move closes gaps. Example: orders [0, 2, 5] with the last node
        // moved UP become [0, 1, 2] with the last two swapped.
        updateSortOrders(siblings);
    }

    private void updateSortOrders(List<TreeNode> nodes) {
        // Positions are written as 0 to n-1 in list order, and then all siblings are saved in one
        // call.
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).setSortOrder(i);
        }
        repository.saveAll(nodes);
    }

    public enum MoveOperation {
        UP, DOWN, TOP, BOTTOM
    }

    /**
     * @Description 展开/收起所有
     */
    public void toggleAllNodes(String projectId, boolean expand) {
        // One repository update sets the expanded flag on the project's nodes, without loading
        // them.
        repository.updateExpandedStateAll(projectId, expand);
    }

    /**
     * 添加分组
     */
    public TreeNode addGroup(String projectId, String name, Long parentId) {
        // 同一项目下分组名称不允许重复
        String sql = "select count(1) from tb_tree_node where project_id = ? and name = ? and is_group = true ";
        // The name check covers every group in the project, not only siblings, so two branches
        // cannot hold groups with the same name.
        Integer count = jdbcTemplate.queryForObject(sql, Integer.class, projectId, name);
        if (count > 0) {
            throw new IllegalStateException("添加分组节点名称不能重复，请重新输入");
        }
        // With no parentId, the parent comes from repository.findRootByType for the project.
        TreeNode parent = parentId != null
                ? repository.findById(parentId)
                .orElseThrow(() -> new RuntimeException("值不存在"))
                : repository.findRootByType(projectId);
        // Only group nodes may hold children, so a leaf cannot become a parent.
        if (!parent.isGroup()) {
            throw new IllegalStateException("只能在分组下添加子节点");
        }

        TreeNode group = new TreeNode();
        group.setProjectId(projectId);
        group.setName(name);
        group.setGroup(true);
        group.setParent(parent);
        // The new group goes last: with 3 existing children it gets sort order 3.
        group.setSortOrder(parent.getChildren().size());
        return repository.save(group);
    }

    /**
     * @Description 添加叶子节点
     */

    public List<TreeNode> addDataLeaf(String projectId, List<CatalogDataDto> dataList, Long parentId, Integer catalogType) {

        // Every item in dataList is attached to this one parent.
        TreeNode parent = repository.findById(parentId)
                .orElseThrow(() -> new RuntimeException("值不存在"));
        if (!parent.isGroup()) {
            throw new IllegalStateException("只能在分组下添加叶子节点");
        }
        List<TreeNode> list = new ArrayList<>();

        //sort_order 计算排序位置
        int currentSize = parent.getChildren().size();  // 获取当前子节点总数
        for (int i = 0; i < dataList.size(); i++) {
            CatalogDataDto catalogDataDto = dataList.get(i);
            TreeNode leaf = new TreeNode();
            leaf.setProjectId(projectId);
            leaf.setName(catalogDataDto.getDataName());
            leaf.setDataYear(catalogDataDto.getDataYear());
            leaf.setDataType(catalogDataDto.getDataType());
            leaf.setDataUrl(catalogDataDto.getDataUrl());
            leaf.setCatalogType(catalogType);
            leaf.setGroup(false);
            leaf.setParent(parent);
            leaf.setSortOrder(currentSize + i);  // 基于当前总数顺序设置
            TreeNode treeNode = repository.save(leaf);
            list.add(treeNode);
            //添加到内存父节点中
            parent.getChildren().add(treeNode);
        }

        return list;
    }

    public TreeNode addLeaf(String projectId, String name, Long parentId, Integer catalogType, MultipartFile file) throws Exception {
        TreeNode parent = repository.findById(parentId)
                .orElseThrow(() -> new RuntimeException("值不存在"));
        if (!parent.isGroup()) {
            throw new IllegalStateException("只能在分组下添加叶子节点");
        }
        TreeNode leaf = new TreeNode();
        leaf.setProjectId(projectId);
        leaf.setName(name);

        // The upload happens only for a non-null, non-empty file; otherwise the leaf is saved with
        // no data URL.
        if (ObjectUtils.isNotEmpty(file) && file.getSize() > 0) {
            // A millisecond timestamp folder keeps uploads of the same file name at separate
            // paths.
            String ossPath = "erSanWeiData/erSanWei/" + System.currentTimeMillis() + "/" + file.getOriginalFilename();
            String url = ossOperatorService.sendObject2Oss(ossPath, file.getInputStream());
            leaf.setDataUrl(url);
        }

        leaf.setCatalogType(catalogType);
        leaf.setGroup(false);
        leaf.setParent(parent);
        // Appended after the parent's existing children, the same way addGroup does.
        leaf.setSortOrder(parent.getChildren().size()); // 设置排序位置
        return repository.save(leaf);
    }


    /**
     * Failures here return a message string instead of throwing, so callers must read the text to
     * learn the outcome.
     */
    public String delTreeNode(String nodeIds) {
        if (StringUtils.isBlank(nodeIds)) {
            return "没有要删除的树节点id。";
        }
        // Input such as "5, 7" becomes [5, 7]. A non-numeric or empty segment (e.g. "1,,2") makes
        // Long.valueOf throw NumberFormatException.
        List<Long> idList = Arrays.stream(nodeIds.split(","))
                .map(String::trim)  // 可能存在空格
                .map(Long::valueOf)
                .collect(Collectors.toList());
        //先判断这个树节点是否有孩子节点，有的话就不能删除
        String sql = "SELECT COUNT(1) FROM tb_tree_node WHERE parent_id IN (" + String.join(",", Collections.nCopies(idList.size(), "?")) + ")";
        Integer count = jdbcTemplate.queryForObject(sql, idList.toArray(), Integer.class);
        // If any listed node has a child, none of the listed nodes are deleted.
        if (count > 0) {
            return "该分组下有挂接数据，请先删除分组下的数据。";
        }

        // 构造 SQL 删除语句
        sql = "DELETE FROM tb_tree_node WHERE id IN (" + String.join(",", Collections.nCopies(idList.size(), "?")) + ")";
        // 执行删除操作
        jdbcTemplate.update(sql, idList.toArray());
        return "删除成功！";
    }

    private Integer getMediaType(String fileName) {
        Integer result = null;
        if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".jpeg")) {
            result = 1;
        } else if (fileName.endsWith(".mp4")) {
            result = 2;
        } else if (fileName.endsWith(".mp3")) {
            result = 3;
        } else if (fileName.endsWith(".osgb")) {
            result = 4;
        } else if (fileName.endsWith(".pdf")) {
            result = 5;
        } else if (fileName.endsWith(".txt")) {
            result = 6;
        } else if (fileName.endsWith(".docx") || fileName.endsWith(".doc")) {
            result = 7;
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            result = 8;
        } else if (fileName.endsWith(".ppt")) {
            result = 9;
        }
        return result;
    }

    /**
     * Returns the number of rows updated, and 0 without touching the database when both name and
     * dataUrl are blank. Blank values cannot clear a field.
     */
    public int updateTreeNode(String nodeId, String name, String dataUrl) {
        // 只更新不为空的name和dataUrl，都为空时不更新
        if (StringUtils.isBlank(nodeId)) {
            throw new IllegalArgumentException("nodeId cannot be null or empty");
        }
        // sets and params grow in step, so each placeholder lines up with its value.
        List<String> sets = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        if (StringUtils.isNotBlank(name)) {
            sets.add("name = ?");
            params.add(name);
        }
        if (StringUtils.isNotBlank(dataUrl)) {
            sets.add("data_url = ?");
            params.add(dataUrl);
        }
        if (sets.isEmpty()) {
            return 0;
        }
        // Example: only name given yields "UPDATE tb_tree_node SET name = ? WHERE id = ?" with
        // params [name, id].
        String sql = "UPDATE tb_tree_node SET " + String.join(", ", sets) + " WHERE id = ?";
        // The id is appended last to match the trailing WHERE placeholder; a non-numeric nodeId
        // throws NumberFormatException.
        params.add(Long.valueOf(nodeId));
        return jdbcTemplate.update(sql, params.toArray());
    }
}

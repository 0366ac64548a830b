/*
 * Builds a tree of ZipEntry nodes under a data-less root with id 0, assigning each added node the
 * next id from identifying, which starts at 1. getIdByName finds the node whose name is an entry's
 * parent path and stores that node's id under "level". list and getNodelist walk the tree
 * depth-first and share the public counter index with identifying to decide when to stop.
 * strSplitToArray is a standalone splitting helper.
 */
package com.garralin.landteam.customtask.pub.dto;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.tools.zip.ZipEntry;

public class FileTree {

	/**
	 * The root carries only id 0 and no entry, so the searches compare against its children but
	 * never against the root itself.
	 */
	private Node root = new Node(0);

	public int identifying = 1;

	public Node getRoot() {
		return root;
	}

	public void add(int parentId, ZipEntry data) {
		add(parentId, data, getRoot().nodes);
	}

	/**
	 * Example: add(0, "a/") puts id 1 under the root, then add(1, "a/b.txt") finds node 1 and adds
	 * id 2 as its child. If parentId matches no node, the entry is dropped and no id is used.
	 */
	public void add(int parentId, ZipEntry data, List<Node> list) {
		if (parentId != 0) {
			if (list.size() == 0) {
				return;
			}
			for (Node item : list) {
				if (item.getId() == parentId) {
					Node newnode = new Node(identifying++, data);
					item.nodes.add(newnode);
					return;
				} else {
					add(parentId, data, item.nodes);
				}
			}

		} else {
			Node newnode = new Node(identifying++, data);
			root.nodes.add(newnode);
		}
	}

	/**
	 * Counts every call to list and getNodelist, recursive ones included, and is never reset here,
	 * so a second traversal starts from the first one's count.
	 */
	public int index = 0;

	public void list() {
		list(getRoot().nodes);
	}

	/**
	 * Prints each entry, recursing before moving to the next sibling and printing a tab line after
	 * each subtree. Example: with 3 nodes, identifying is 4, so the fourth call returns at once.
	 */
	public void list(List<Node> list) {
		index++;
		if (index == identifying) {
			return;
		}
		for (Node item : list) {
			System.out.println(item.getData());
			if (item.nodes.size() == 0) {
				continue;
			}
			list(item.nodes);
			System.out.println("\t");
		}
	}

	/**
	 * Appends nodes in preorder, a parent before its children, while also printing each one.
	 */
	public void getNodelist(List<Node> list, List<Node> nodes) {
		index++;
		if (index == identifying) {
			return;
		}
		for (Node item : list) {
			nodes.add(item);
			System.out.println(item.getData());
			if (item.nodes.size() == 0) {
				continue;
			}
			getNodelist(item.nodes, nodes);
		}
	}

	public void listName(ZipEntry data, Map<String, Integer> maps) {
		getIdByName(getRoot().nodes, data, maps);
	}

	public void getIdByName(List<Node> list, ZipEntry data, Map<String, Integer> maps) {
		for (Node item : list) {
			System.out.println(item.getData());
			// A trailing separator is removed from both names, so the directory entry "a/b/"
			// compares equal to the parent path "a/b".
			String fileName = data.getName();
			if (data.getName().endsWith("/") || data.getName().endsWith("\\")) {
				fileName = fileName.substring(0, fileName.length() - 1);
			}
			String itemFileName = item.getData().getName();
			if (itemFileName.endsWith("/") || itemFileName.endsWith("\\")) {
				itemFileName = itemFileName.substring(0, itemFileName.length() - 1);
			}
			int lastSlash = fileName.lastIndexOf("/");
			int lastBackslash = fileName.lastIndexOf("\\");
			// The index comes from the trimmed name but is applied to the raw name: "a/b/" yields
			// "a". A name with no separator has no parent node, so nothing is stored.
			if (lastSlash < 0 && lastBackslash < 0) {
				return;
			}
			fileName = data.getName().substring(0, lastSlash > lastBackslash ? lastSlash : lastBackslash);// 获取指定路径的上一级
			// Example: for data "a/b/c.txt" the parent path is "a/b", which matches a node named
			// "a/b/" and stores that node's id.
			if (fileName.equals(itemFileName)) {// 判断当前item路径是否为data的上一级路径
				maps.put("level", item.getId());
				return;
			}
			if (item.nodes.size() == 0) {
				continue;
			}
			// A match found in a subtree returns only from that recursive call, so the outer loop
			// keeps scanning the remaining siblings.
			getIdByName(item.nodes, data, maps);
		}
	}

	/**
	 * 字符串转数组
	 * @param strSource           源字符串
	 * @param separator           分隔符
	 * @param ignoreEmptyValue    忽略空值：true是，false否
	 */
	public static String[] strSplitToArray(String strSource, String separator, boolean ignoreEmptyValue) {
		// Null or whitespace-only input gives an empty array, and input without the separator
		// comes back untrimmed as one element. Example: ("a,,b,", ",", true) gives ["a","b"], and
		// with false gives ["a","","b"]. A trailing separator never adds an empty last element.
		if (null == strSource || strSource.trim().length() == 0) {
			return new String[0];
		} else if (null == strSource || strSource.length() == 0 || strSource.contains(separator) == false) {
			return new String[]{strSource};
		} else {
			StringBuilder sbStr = new StringBuilder(strSource);
			List<String> list = new LinkedList<>();
			int start = 0;
			int end = 0;
			String str = null;
			while ((end = sbStr.indexOf(separator)) != -1) {
				str = sbStr.substring(start, end);
				if (!ignoreEmptyValue || str.isEmpty() == false) {
					list.add(str);
				}
				sbStr.delete(0, end + separator.length());
			}
			if (sbStr.length() > 0) {
				list.add(sbStr.toString());
			}
			return list.toArray(new String[list.size()]);
		}
	}
}

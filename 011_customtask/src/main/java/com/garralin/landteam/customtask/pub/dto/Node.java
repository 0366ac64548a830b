package com.garralin.landteam.customtask.pub.dto;

import java.util.ArrayList;
import java.util.List;

import org.apache.tools.zip.ZipEntry;

/**
 * One node of a FileTree: its id, the zip entry it holds and its child nodes.
 */
public class Node {

	private int id;

	private ZipEntry data;

	public List<Node> nodes = new ArrayList<>();

	public Node(int id) {
		this.id = id;
	}

	public Node(int id, ZipEntry data) {
		this.id = id;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public ZipEntry getData() {
		return data;
	}
}

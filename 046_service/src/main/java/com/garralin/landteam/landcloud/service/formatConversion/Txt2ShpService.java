/*
 * Converts an uploaded text file of parcel boundary points into a shapefile on disk. startExchange
 * saves the upload under rootPath plus "txt2shp", readTxtFile parses header keys, "@" attribute
 * lines and coordinate lines into attribute maps, header fields, a CRS id and one multipolygon per
 * parcel, and createShp turns these into a feature type and features. Data passes between the
 * steps in one Map keyed "feature", "crsId", "geometryList", "headData", "fileName" and
 * "folderName". A null return from any step means the conversion failed.
 */
package com.garralin.landteam.landcloud.service.formatConversion;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.landcloud.service.formatConversion.utils.MulFileUtil;
import com.garralin.landteam.landcloud.service.formatConversion.utils.StrUtil;
import com.garralin.landteam.patrolclue.model.until.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geotools.data.FeatureWriter;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.springframework.web.multipart.MultipartFile;

public class Txt2ShpService {

	// 文件根目录路径
	private String rootPath = null;

	/**
	 * rootPath is joined directly to "txt2shp" with no separator, so it is expected to end with
	 * one.
	 */
	public Txt2ShpService(String downloadPath) {
		this.rootPath = downloadPath;
	}

	/**
	 * @param mulFile 源文件
	 * @return java.lang.String
	 * @Description 开始转换
	 **/
	public String startExchange(MultipartFile mulFile) {
		Map<String, Object> allShapeData = null;
		String path = rootPath + "txt2shp";

		File txtFile = MulFileUtil.getFileFromMultipartFile(mulFile, ".txt", path);

		// 读取文件数据
		allShapeData = readTxtFile(txtFile);
		// readTxtFile returns null when parsing throws or the coordinate system cannot be resolved
		// to an id.
		if (allShapeData == null) {
			return null;
		}

		// 原文件名
		String filename = mulFile.getOriginalFilename();

		// fileName, the upload's original name, names both the output folder and the .shp file.
		allShapeData.put("fileName", filename);
		allShapeData.put("folderName", txtFile.getName());

		return createShp(allShapeData);
	}

	/**
	 * @param allShapeData
	 * @return java.lang.String
	 * @Description 创建shp
	 **/
	public String createShp(Map<String, Object> allShapeData) {
		ArrayList<Map<String, String>> attrsMapList = (ArrayList) allShapeData.get("feature");
		Integer SRID = (Integer) allShapeData.get("crsId");
		List<Geometry> geometryList = (List<Geometry>) allShapeData.get("geometryList");
		Map<String, String> headData = (Map<String, String>) allShapeData.get("headData");

		// 创建字段集合
		SimpleFeatureTypeBuilder tb = new SimpleFeatureTypeBuilder();
		try {
			// A decode failure is only printed, and the feature type is then built without a CRS.
			tb.setCRS(CRS.decode("EPSG:" + SRID));
		} catch (NoSuchAuthorityCodeException e) {
			e.printStackTrace();
		} catch (FactoryException e) {
			e.printStackTrace();
		}
		tb.setName("shapefile");
		// Every geometry is declared as MultiPolygon because getWktList always emits MULTIPOLYGON
		// text.
		tb.add("the_geom", MultiPolygon.class);
		tb.setDefaultGeometry("the_geom");
		// Columns come from the first parcel's keys plus whichever of GSBB, SJCSDW and SJCSRQ were
		// found in the header, so header keys missing from the file produce no column.
		for (Map.Entry<String, String> attr : attrsMapList.get(0).entrySet()) {
			tb.add(attr.getKey(), String.class);
		}
		for (Map.Entry<String, String> head : headData.entrySet()) {
			tb.add(head.getKey(), String.class);
		}
		String path = rootPath + "txt2shp" + File.separator + "shp";
		// 文件夹名称
		String folderName = (String) allShapeData.get("folderName");
		// 文件名称
		String fileName = (String) allShapeData.get("fileName");
		// 去除后缀
		folderName = folderName.substring(0, folderName.indexOf("."));
		// For example "parcels.txt" becomes "parcels", and a name without a dot is kept whole.
		fileName = fileName.indexOf(".") >= 0 ? fileName.substring(0, fileName.indexOf(".")) : fileName;
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File shapeFileFolder = null;
		ShapefileDataStore ds = null;
		FeatureWriter<SimpleFeatureType, SimpleFeature> writer = null;
		// Output lands in <rootPath>txt2shp/shp/<fileName>/<fileName>.shp, so two uploads with the
		// same original name share one folder.
		String shapefileFolderPath = dir.getAbsolutePath() + File.separator + fileName;
		{
			try {
				shapeFileFolder = new File(shapefileFolderPath);
				// 判断文件夹是否存在，如果不存在则创建文件夹
				if (!shapeFileFolder.exists()) {
					shapeFileFolder.mkdirs();
				}
				String shapeFilePath = shapefileFolderPath + File.separator + fileName + ".shp";
				File file = new File(shapeFilePath);
				file.createNewFile();

				Map<String, Serializable> params = new HashMap<String, Serializable>();
				params.put(ShapefileDataStoreFactory.URLP.key, file.toURI().toURL());// 输出路径
				ds = (ShapefileDataStore) new ShapefileDataStoreFactory().createNewDataStore(params);
				SimpleFeatureType sft = tb.buildFeatureType();// 创建新类型

				ds.createSchema(sft);
				// GBK is the charset used for the attribute text written to the .dbf.
				ds.setCharset(Charset.forName("GBK"));
				String typeName = ds.getTypeNames()[0];
				writer = ds.getFeatureWriter(typeName, Transaction.AUTO_COMMIT);

				// Index i pairs attrsMapList with geometryList; readTxtFile grows both lists
				// together, so their sizes match.
				for (int i = 0; i < attrsMapList.size(); i++) {
					SimpleFeature feature = writer.next();
					feature.setAttribute("the_geom", geometryList.get(i));
					for (Map.Entry<String, String> attr : attrsMapList.get(i).entrySet()) {
						// 总面积按几何面积重新计算，单位公顷，保留四位小数
						if ("ZMJ".equals(attr.getKey())) {
							// The stored area is replaced by the geometry area divided by 10000
							// and rounded to four places, e.g. an area of 12345.678 gives 1.2346.
							feature.setAttribute(attr.getKey(), Double.parseDouble(String.format("%.4f", geometryList.get(i).getArea() / 10000)));
						} else {
							feature.setAttribute(attr.getKey(), attr.getValue());
						}
					}
					// 数据格式版本号、数据产生日期、数据产生单位
					for (Map.Entry<String, String> head : headData.entrySet()) {
						feature.setAttribute(head.getKey(), head.getValue());
					}
				}
				writer.write();
				writer.close();
				ds.dispose();
			} catch (Exception e) {
				// On any failure the partly written output folder is removed and null is returned.
				if (shapeFileFolder.exists()) {
					//删除文件夹
					FileUtil.deleteFileAndDir(shapeFileFolder);
				}
				return null;
			} finally {
				// Releases the writer and store when an exception stopped the try block before its
				// own close calls.
				try {
					if (writer != null) {
						writer.close();
					}
					if (ds != null) {
						ds.dispose();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The folder path is returned, not the path of the .shp file.
		return shapefileFolderPath;
	}

	/**
	 * @param file 源文件
	 * @return Map<String , Object>
	 * @Description 读取文本文件
	 **/
	public static Map<String, Object> readTxtFile(File file) {
		Geometry geometry = null;
		List<Geometry> geometryList = new ArrayList<>();
		// 几何点JSONArray
		JSONArray points = new JSONArray();
		// 大地坐标系信息
		Map<String, String> crsAttrs = new HashMap<>();
		// 属性信息
		List<Map<String, String>> feature = new ArrayList<>();
		Map<String, Object> allShapeData = new HashMap<>();
		// 数据格式版本相关信息
		Map<String, String> headData = new HashMap<>();
		String encoding;
		BufferedReader br = null;
		try {
			// 判断文件的编码格式
			encoding = MulFileUtil.getFileCharSet(file);
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
			String lineTxt = null;
			// i is the current parcel's index in feature and points, and j is its current ring
			// group; i starts at -1 so the first "@" line moves it to 0.
			int i = -1;
			int j = 0;
			// flag stays false until the first "@" line, so header keys are read only before the
			// first parcel.
			boolean flag = false;
			while ((lineTxt = br.readLine()) != null) {
				if (!flag) {
					// Keys not listed in the switch are ignored, and the value kept is the text
					// between the first and second "=".
					if (lineTxt.contains("=")) {
						switch (lineTxt.split("=")[0]) {
							//大地坐标系相关信息
							case "坐标系":
								crsAttrs.put("坐标系", lineTxt.split("=")[1]);
								break;
							case "几度分带":
								crsAttrs.put("几度分带", lineTxt.split("=")[1]);
								break;
							case "带号":
								crsAttrs.put("带号", lineTxt.split("=")[1]);
								break;
							//数据格式版本相关信息
							case "格式版本号":
								headData.put("GSBB", lineTxt.split("=")[1]);
								break;
							case "数据产生单位":
								headData.put("SJCSDW", lineTxt.split("=")[1]);
								break;
							case "数据产生日期":
								headData.put("SJCSRQ", lineTxt.split("=")[1]);
								break;
						}
					}
				}
				// A point line needs more than three comma fields: field 1 is the region, and
				// fields 2 and 3 become x and y, stored swapped as {y, x}, so field 3 is written
				// first in the WKT.
				if (flag && !lineTxt.contains("@") && lineTxt.split(",").length > 3) {
					Point point = createPoint(Double.parseDouble(lineTxt.split(",")[2]), Double.parseDouble(lineTxt.split(",")[3]));
					Double[] arr = {point.getY(), point.getX()};
					/*
					每个图斑保存一个JSONArray
					每个环保存一个JSONArray
					相邻点的区号相同则一直添加到同一个JSONArray
					遇到下一个区域后添加到新的JSONArray
					*/
					Map<String, Object> tem = new HashMap<>();
					tem.put("point", arr);
					tem.put("region", lineTxt.split(",")[1]);
					// The point is appended to ring group j of parcel i.
					points.getJSONArray(i).getJSONArray(j).add(tem);
				}
				// An attribute line holds seven comma fields mapped in order to the keys below;
				// fewer fields throw and the whole read returns null.
				if (lineTxt.contains("@")) {
					i++;
					Map<String, String> shapeAttrs = new HashMap<>();
					String[] attrs = lineTxt.split(",");
					shapeAttrs.put("JZDSL", attrs[0]);
					shapeAttrs.put("ZMJ", attrs[1]);
					shapeAttrs.put("DKMC", attrs[2]);
					shapeAttrs.put("XMMC", attrs[3]);
					shapeAttrs.put("LX", attrs[4]);
					shapeAttrs.put("SJTFH", attrs[5]);
					shapeAttrs.put("DLMC", attrs[6]);
					// JZDSL is removed from both maps before comparing, so neighbouring parcels
					// equal in every other field, ZMJ included, are merged. For example counts
					// "12" and "8" become "20", i steps back and later points fill a new ring
					// group j+1 of the earlier parcel.
					if (i > 0) {
						Map<String, String> previous = feature.get(i - 1);
						String pjl = previous.remove("JZDSL");
						String sjl = shapeAttrs.remove("JZDSL");
						//相邻图斑属性相同
						boolean merged = false;
						if (previous.equals(shapeAttrs)) {
							try {
								int pAddS = Integer.parseInt(pjl) + Integer.parseInt(sjl);
								previous.put("JZDSL", pAddS + "");
								feature.set(i - 1, previous);
								points.getJSONArray(i - 1).add(new JSONArray());
								i = i - 1;
								j = j + 1;
								merged = true;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// When no merge happens the removed counts are put back and a new parcel
						// starts with one empty ring group.
						if (!merged) {
							previous.put("JZDSL", pjl);
							shapeAttrs.put("JZDSL", sjl);
							feature.add(shapeAttrs);
							JSONArray ja = new JSONArray();
							ja.add(new JSONArray());
							points.add(ja);
							j = 0;
						}
					} else {
						feature.add(shapeAttrs);
						JSONArray ja = new JSONArray();
						ja.add(new JSONArray());
						points.add(ja);
						j = 0;
					}
					flag = true;
				}

			}
			br.close();

			List<String> wktList = getWktList(points);
			// The crsId comes from StrUtil.getCrsId, and a null id aborts the read; the finally
			// block still runs.
			Integer crsId = StrUtil.getCrsId(crsAttrs);
			if (crsId == null) {
				return null;
			}
			for (String wkt : wktList) {
				geometry = StrUtil.wktToGeometry(wkt, crsId);
				geometryList.add(geometry);
			}

			allShapeData.put("crsId", crsId);
			allShapeData.put("geometryList", geometryList);
			allShapeData.put("feature", feature);
			allShapeData.put("headData", headData);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Also passes the upload's parent directory to FileUtil.deleteFileAndDir, on both
			// success and failure.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// 删除临时文件
			FileUtil.deleteFileAndDir(file.getParentFile());
		}

		return allShapeData;
	}

	/**
	 * @param longitude 经度
	 * @param latitude  纬度
	 * @return org.locationtech.jts.geom.Point
	 * @Description 创建经纬度点
	 **/
	public static Point createPoint(double longitude, double latitude) {
		// The first argument becomes x and the second y, and each call builds a new
		// GeometryFactory.
		GeometryFactory gf = new GeometryFactory();
		// Create a Coordinate (longitude , latitude)
		Coordinate coord = new Coordinate(longitude, latitude);
		// Create a Point with the coordinate and GeometryFactory created above
		return gf.createPoint(coord);
	}

	/**
	 * @param points
	 * @return List<String>
	 * @Description 根据点列表组装Wkt格式
	 **/
	private static List<String> getWktList(JSONArray points) {
		// Each parcel becomes one MULTIPOLYGON, each ring group one polygon, and a change of
		// region between neighbouring points closes the current ring and opens another in the same
		// polygon. Regions 1,1,1,2,2,2 give "MULTIPOLYGON (((a b,c d,e f),(g h,i j,k l)))".
		List<String> wktList = new ArrayList<>();
		for (int i = 0; i < points.size(); i++) {
			JSONArray pointArr = points.getJSONArray(i);
			String wkt = "MULTIPOLYGON (";
			for (int j = 0; j < pointArr.size(); j++) {
				JSONArray pointItem = pointArr.getJSONArray(j);
				wkt = wkt + "((";
				for (int m = 0; m < pointItem.size(); m++) {
					JSONObject pointEntry = pointItem.getJSONObject(m);
					// The first point of a group has an empty previous entry, so no region check
					// is made for it.
					JSONObject previousEntry = new JSONObject();
					if (m > 0) {
						previousEntry = pointItem.getJSONObject(m - 1);
					}
					if (previousEntry.get("region") != null) {
						if (!pointEntry.getString("region").equals(previousEntry.getString("region"))) {
							//删除前一个点的逗号 加"),("
							wkt = wkt.substring(0, wkt.lastIndexOf(","));
							wkt += "),(";
						}
					}
					JSONArray point = pointEntry.getJSONArray("point");
					wkt += point.getDouble(0) + " " + point.getDouble(1) + ",";
				}
				//删除面最后一个点的逗号
				wkt = wkt.substring(0, wkt.lastIndexOf(","));
				wkt += ")),";
			}
			//删除最后一个面的逗号
			wkt = wkt.substring(0, wkt.lastIndexOf(","));
			wkt += ")";
			wktList.add(wkt);
		}

		return wktList;
	}
}

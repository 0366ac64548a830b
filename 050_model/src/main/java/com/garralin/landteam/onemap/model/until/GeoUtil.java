/*
 * Database and coordinate-system helpers. One group builds DDL text and runs it through a
 * JdbcTemplate to drop or create spatial layer tables. Oracle variants use SDO_GEOMETRY and
 * user_sdo_geom_metadata, and the Pg variants use a geometry column with a GiST index.
 * createCRSByPrjFile reads a shapefile's .prj text into a GeoTools CRS. The overloaded isEqual
 * family compares reference systems by walking from CRS to base geographic CRS, datum, ellipsoid,
 * prime meridian and projection parameters, and ends in a tolerance check on doubles.
 */
package com.garralin.landteam.onemap.model.until;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.measure.Unit;
import javax.measure.quantity.Length;

import org.apache.commons.codec.Charsets;
import org.geotools.referencing.CRS;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.crs.GeographicCRS;
import org.opengis.referencing.crs.ProjectedCRS;
import org.opengis.referencing.datum.Ellipsoid;
import org.opengis.referencing.datum.GeodeticDatum;
import org.opengis.referencing.datum.PrimeMeridian;
import org.opengis.referencing.operation.Projection;
import org.springframework.jdbc.core.JdbcTemplate;

public class GeoUtil {
	private GeoUtil() {
	}

	public static void dropLayer(JdbcTemplate jdbcTemplate, String layerName) {
		// The metadata row is deleted even when no table exists, using the upper-cased name that
		// createLayer registered.
		if (DbUtil.isTableExist(jdbcTemplate, layerName)) {
			String sql = String.format("DROP TABLE %s", layerName);
			jdbcTemplate.execute(sql);
		}
		String sql2 = "delete from user_sdo_geom_metadata where table_name = ?";
		jdbcTemplate.update(sql2, layerName.toUpperCase());
	}

	public static void dropLayerForPg(JdbcTemplate jdbcTemplate, String layerName) {
		if (DbUtil.isTableExistForPg(jdbcTemplate, layerName)) {
			String sql = String.format("DROP TABLE %s", layerName);
			jdbcTemplate.execute(sql);
		}
	}

	public static void createLayerForPg(JdbcTemplate jdbcTemplate, String layerName) {
		// Every "bgtb" placeholder becomes this name. For example, layer "parcel" yields table
		// PARCEL, index PARCEL_shape_idx and constraint PARCEL_pkey.
		String upper = layerName.toUpperCase();

		List<String> sqlList = new ArrayList<>(3);
		String sql = "CREATE TABLE bgtb (\n" +
				"objectid int4 NOT NULL,\n" +
				"shape geometry NOT NULL\n" +
				")";
		sql = sql.replace("bgtb", upper);
		sqlList.add(sql);

		String index = "CREATE INDEX bgtb_shape_idx ON bgtb USING gist (shape gist_geometry_ops_2d)";
		index = index.replace("bgtb", upper);
		sqlList.add(index);

		String alter = "ALTER TABLE bgtb ADD CONSTRAINT bgtb_pkey PRIMARY KEY (objectid)";
		alter = alter.replace("bgtb", upper);
		sqlList.add(alter);
		// The batch runs in order: table, then index, then key, because the index and the key both
		// need the table to exist.
		jdbcTemplate.batchUpdate(sqlList.toArray(new String[]{}));
	}

	public static void createLayerForPgAndParam(JdbcTemplate jdbcTemplate, String layerName, Map<String, String> paramMap) {
		String upper = layerName.toUpperCase();

		List<String> sqlList = new ArrayList<>(3);
		String sql = "CREATE TABLE bgtb (\n" +
				"objectid varchar(50) NOT NULL,\n" +
				"objectid1 int4 ,\n" +
				"objectid2 int4 ,\n" +
				"area numeric(15,2) ,\n" +
				"wkt text \n";
		// Each map key adds a column, and its value only picks the type. A value containing a
		// single quote gives varchar(100) and anything else gives numeric, so
		// {"name":"'a'","h":"3"} adds name varchar(100) and h numeric. A null value throws here.
		Iterator<String> iterator = paramMap.keySet().iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			if (paramMap.get(next).contains("'")) {
				sql = sql + "," + next + " varchar(100)\n";
			} else {
				sql = sql + "," + next + " numeric\n";
			}
		}

		sql = sql + ")";
		sql = sql.replace("bgtb", upper);
		sqlList.add(sql);

		String alter = "ALTER TABLE bgtb ADD CONSTRAINT bgtb_pkey PRIMARY KEY (objectid)";
		alter = alter.replace("bgtb", upper);
		sqlList.add(alter);
		jdbcTemplate.batchUpdate(sqlList.toArray(new String[]{}));
	}

	/**
	 * Same layout as createLayerForPgAndParam, but objectid is int4 and there are no objectid1 or
	 * objectid2 columns. The key is still added by a separate ALTER in the same batch.
	 */
	public static void layerAreaForPgAndParam(JdbcTemplate jdbcTemplate, String layerName, Map<String, String> paramMap) {
		String upper = layerName.toUpperCase();

		List<String> sqlList = new ArrayList<>(3);
		String sql = "CREATE TABLE bgtb (\n" +
				"objectid int4 ,\n" +
				"area numeric(15,2) ,\n" +
				"wkt text \n";
		Iterator<String> iterator = paramMap.keySet().iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			if (paramMap.get(next).contains("'")) {
				sql = sql + "," + next + " varchar(100)\n";
			} else {
				sql = sql + "," + next + " numeric\n";
			}
		}

		sql = sql + ")";
		sql = sql.replace("bgtb", upper);
		sqlList.add(sql);

		String alter = "ALTER TABLE bgtb ADD CONSTRAINT bgtb_pkey PRIMARY KEY (objectid)";
		alter = alter.replace("bgtb", upper);
		sqlList.add(alter);
		jdbcTemplate.batchUpdate(sqlList.toArray(new String[]{}));
	}

	/**
	 * In this Oracle variant the primary key is declared inline, so a single update call is
	 * enough. Quoted values map to varchar2(100) and all others to number.
	 */
	public static void createLayerForOrcAndParam(JdbcTemplate jdbcTemplate, String layerName, Map<String, String> paramMap) {
		String upper = layerName.toUpperCase();
		String sql = "create table "+upper+"(objectid varchar2(50) primary key,objectid1 number,objectid2 number," +
				"area number(15,2),wkt varchar2(1000)";
		Iterator<String> iterator = paramMap.keySet().iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			if (paramMap.get(next).contains("'")) {
				sql = sql + "," + next + " varchar2(100)\n";
			} else {
				sql = sql + "," + next + " number\n";
			}
		}
		sql = sql + ")";
		jdbcTemplate.update(sql);
	}

	public static void layerAreaForOrcAndParam(JdbcTemplate jdbcTemplate, String layerName, Map<String, String> paramMap) {
		String upper = layerName.toUpperCase();
		// Oracle counterpart of layerAreaForPgAndParam, with an INTEGER key and wkt capped at
		// varchar2(1000).
		String sql = "create table "+upper+"(objectid INTEGER primary key,area number(15,2),wkt varchar2(1000)";
		Iterator<String> iterator = paramMap.keySet().iterator();
		while (iterator.hasNext()) {
			String next = iterator.next();
			if (paramMap.get(next).contains("'")) {
				sql = sql + "," + next + " varchar2(100)\n";
			} else {
				sql = sql + "," + next + " number\n";
			}
		}
		sql = sql + ")";
		jdbcTemplate.update(sql);
	}

	public static void createLayer(JdbcTemplate jdbcTemplate, String layerName) {
		String upper = layerName.toUpperCase();

		List<String> sqlList = new ArrayList<>(3);
		// The metadata row (X from -180 to 180, Y from -90 to 90, tolerance 0.05, SRID 4490) must
		// be inserted before the spatial index, because Oracle reads it when building that index.
		sqlList.add("create table "+upper+"(objectid INTEGER primary key,shape MDSYS.SDO_GEOMETRY,se_anno_cad_data BLOB)");
		sqlList.add("insert into user_sdo_geom_metadata(table_name,COLUMN_NAME, DIMINFO, SRID)\n" +
				"values(\n" +
				"'"+upper+"',\n" +
				"'SHAPE',\n" +
				"MDSYS.SDO_DIM_ARRAY(\n" +
				"MDSYS.SDO_DIM_ELEMENT('X',-180,180,0.05),\n" +
				"MDSYS.SDO_DIM_ELEMENT('Y',-90,90,0.05)\n" +
				"),\n" +
				"4490\n" +
				")");
		sqlList.add("create index Idx_"+upper+" on "+upper+" (SHAPE)\n" +
				"  indextype is MDSYS.SPATIAL_INDEX parameters ('sdo_indx_dims=2, layer_gtype=MULTIPOLYGON')");
		jdbcTemplate.batchUpdate(sqlList.toArray(new String[]{}));
	}

	public static boolean isSdoGeometry(JdbcTemplate jdbcTemplate, String tableName, String fieldName) {
		String shortTableName = tableName;
		// A qualified name such as GIS.PARCEL is cut to PARCEL, because User_Tab_Columns lists the
		// current user's tables without an owner.
		int lastIndex = tableName.lastIndexOf('.');
		if (lastIndex >= 0) {
			shortTableName  = tableName.substring(lastIndex + 1);
		}
		String sql = "select DATA_TYPE  from User_Tab_Columns where table_name = ? and COLUMN_NAME = ?";
		List<String> dataTypes = jdbcTemplate.query(sql, (rs, rowNum) -> {
			return rs.getString(1);
		}, shortTableName.toUpperCase(), fieldName.toUpperCase());
		// A missing table or column returns no rows, and this case throws instead of returning
		// false.
		if (dataTypes == null || dataTypes.isEmpty()) 
			throw new IllegalArgumentException(tableName +"的几何类型识别异常。");
		// Any DATA_TYPE containing SDO, such as SDO_GEOMETRY, counts as true.
		return dataTypes.get(0).contains("SDO");
	}
	public static CoordinateReferenceSystem createCRSByPrjFile(String filePath) {
		// The .prj file is found beside the shapefile by swapping the extension, so
		// /data/roads.shp becomes /data/roads.prj.
		String prjFilePath = filePath.replace(".shp",".prj");
		
		String wkt =  txt2String(new File(prjFilePath));
		
		// Runs of single quotes and commas collapse to one comma, and a comma just before ] is
		// removed, so ",,]" becomes "]".
		wkt = wkt.replaceAll("[',']+", ",").replaceAll(",]", "]");
		// Each piece between PARAMETER keywords that mentions standard_parallel is dropped, which
		// removes those parameter entries before parsing.
		String[] split = wkt.split("PARAMETER");
		List<String> params = new ArrayList<>();
		for (String par : split) {
			if(!par.contains("standard_parallel")) {
				params.add(par);
			}
		}
		wkt = String.join("PARAMETER",params);

		System.out.println(wkt);
		CoordinateReferenceSystem sCRS = null;
		// A parse failure is printed and null is returned, so callers must handle a null CRS.
		try {
			sCRS = CRS.parseWKT(wkt);
		} catch (FactoryException e) {
			e.printStackTrace();
		}
		return sCRS;
	}
	/**
	 * Reads UTF-8 lines and joins them with no separator. On any error it prints the trace and
	 * returns what was read so far.
	 */
	public static String txt2String(File file){
		StringBuilder result = new StringBuilder();
		try{
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file),Charsets.UTF_8));
			String s = null;
			while((s = br.readLine())!=null){
				result.append(s);
			}
			br.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result.toString();
	}



	
	/**
	 * Two nulls are equal, and a single null is unequal. Geographic pairs compare their datums,
	 * and projected pairs compare their base datums and then their projection parameters. Any
	 * other pairing uses GeoTools' metadata-insensitive check.
	 */
	public static Boolean isEqual(CoordinateReferenceSystem crs1, CoordinateReferenceSystem crs2) {
		if (crs1 == null && crs2 == null) {
			return true;
		}
		if (crs1 == null || crs2 == null) {
			return false;
		}
		if (crs1 instanceof GeographicCRS && crs2 instanceof GeographicCRS) {
			// 两个地理坐标系一致的条件是基准面一致
			GeographicCRS gcs1 = (GeographicCRS) crs1;
			GeographicCRS gcs2 = (GeographicCRS) crs2;
			// The casts make overload resolution choose isEqual(GeographicCRS, GeographicCRS)
			// instead of recursing into this method.
			return isEqual(gcs1, gcs2);
		} else if (crs1 instanceof ProjectedCRS && crs2 instanceof ProjectedCRS) {
			ProjectedCRS pcs1 = (ProjectedCRS) crs1;
			ProjectedCRS pcs2 = (ProjectedCRS) crs2;
			// 两个参数一致的条件是：基准地理坐标系+Projection中一系列参数一致
			GeographicCRS gcs1 = pcs1.getBaseCRS();
			GeographicCRS gcs2 = pcs2.getBaseCRS();
			if (!isEqual(gcs1, gcs2)) {
				return false;
			}
			Projection p1 = pcs1.getConversionFromBase();
			Projection p2 = pcs2.getConversionFromBase();

			return isEqual(p1, p2);
		} else {
			return CRS.equalsIgnoreMetadata(crs1, crs2);
		}
	}
	
	public static Boolean isEqual(Projection p1, Projection p2) {
		if (p1 == null && p2 == null) {
			return true;
		}
		if (p1 == null || p2 == null) {
			return false;
		}
		ParameterValueGroup pv1 = p1.getParameterValues();
		ParameterValueGroup pv2 = p2.getParameterValues();
		// Seven named parameters must agree within 1e-10. If one is missing, parameter() throws
		// and the catch returns false.
		try {
			if (!isEqual(pv1.parameter("semi_major").doubleValue(), pv2.parameter("semi_major").doubleValue())) {
				return false;
			}

			if (!isEqual(pv1.parameter("semi_minor").doubleValue(), pv2.parameter("semi_minor").doubleValue())) {
				return false;
			}
			if (!isEqual(pv1.parameter("central_meridian").doubleValue(),
					pv2.parameter("central_meridian").doubleValue())) {
				return false;
			}
			if (!isEqual(pv1.parameter("latitude_of_origin").doubleValue(),
					pv2.parameter("latitude_of_origin").doubleValue())) {
				return false;
			}
			if (!isEqual(pv1.parameter("scale_factor").doubleValue(), pv2.parameter("scale_factor").doubleValue())) {
				return false;
			}
			if (!isEqual(pv1.parameter("false_easting").doubleValue(), pv2.parameter("false_easting").doubleValue())) {
				return false;
			}

			if (!isEqual(pv1.parameter("false_northing").doubleValue(), pv2.parameter("false_northing").doubleValue())) {
				return false;
			}
		} catch (Exception ex) {
			return false;
		}

		return true;

	}
	
	public static Boolean isEqual(GeographicCRS gcs1, GeographicCRS gcs2) {
		if (gcs1 == null && gcs2 == null) {
			return true;
		}
		if (gcs1 == null || gcs2 == null) {
			return false;
		}

		GeodeticDatum datum1 = gcs1.getDatum();
		GeodeticDatum datum2 = gcs2.getDatum();
		return isEqual(datum1, datum2);
	}
	public static Boolean isEqual(GeodeticDatum datum1, GeodeticDatum datum2) {
		if (datum1 == null && datum2 == null) {
			return true;
		}
		if (datum1 == null || datum2 == null) {
			return false;
		}
		// 检查坐标轴单位（米、度、弧度）
		Unit<Length> units1 = datum1.getEllipsoid().getAxisUnit();
		Unit<Length> units2 = datum2.getEllipsoid().getAxisUnit();

		// Units are compared only by dimension, so metres and kilometres pass. Inverse flattening
		// must match exactly, while the axes use the tolerance.
		if (units1.getDimension() != units2.getDimension()) {
			return false;
		}
		// 检查参考椭球
		Ellipsoid e1 = datum1.getEllipsoid();
		Ellipsoid e2 = datum2.getEllipsoid();
		if (e1.getInverseFlattening() != e2.getInverseFlattening()) {
			return false;
		}

		if (!isEqual(e1.getSemiMajorAxis(), e2.getSemiMajorAxis())) {
			return false;
		}
		if (!isEqual(e1.getSemiMinorAxis(), e2.getSemiMinorAxis())) {
			return false;
		}

		// 检查首子午线
		PrimeMeridian p1 = datum1.getPrimeMeridian();
		PrimeMeridian p2 = datum2.getPrimeMeridian();

		// The meridian's angle unit is likewise compared only by dimension, then its Greenwich
		// longitude is checked within 1e-10.
		if (p1.getAngularUnit().getDimension() != p2.getAngularUnit().getDimension()) {
			return false;
		}

		return isEqual(p1.getGreenwichLongitude(), p2.getGreenwichLongitude());

	}

	
	public static Boolean isEqual(double d1, double d2, double tolerance) {
		// The bound is inclusive, and a NaN on either side always yields false.
		return Math.abs(d1 - d2) <= tolerance;
	}
	public static Boolean isEqual(double d1, double d2) {
		// The tolerance is absolute. Near 6378137 the spacing between doubles is about 9.3e-10, so
		// such semi-major axes must match exactly.
		return isEqual(d1, d2, 1e-10);
	}
}

/*
 * Converts an uploaded zipped shapefile into plain-text plot files. startExchange saves and unzips
 * the archive, reads the .prj into header lines, the .shp geometries into nested ring lists and
 * the .dbf records into ordered columns, then createTxt passes them to writeFile. Geometry entry i
 * and attribute record i are paired by index, so both lists must follow the same record order.
 * Each output file has a [属性描述] block of key=value header lines and a [地块坐标] block with one
 * summary line plus numbered vertex lines per polygon. In "multiple" mode one file is written per
 * distinct grouping value; otherwise one file holds every record.
 */
package com.garralin.landteam.landcloud.service.formatConversion;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.landcloud.service.formatConversion.utils.MulFileUtil;
import com.garralin.landteam.landcloud.service.formatConversion.utils.ShapeOprate;
import com.garralin.landteam.landcloud.service.formatConversion.utils.StrUtil;
import com.garralin.landteam.landcloud.service.formatConversion.utils.ZipUtil1s;
import com.garralin.landteam.patrolclue.model.until.FileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.geotools.geometry.jts.JTS;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Geometry;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;
import org.springframework.web.multipart.MultipartFile;

/**
 * Instances hold only the root folder, so every conversion made through them shares the same
 * shp2txt/shp and shp2txt/txt working folders.
 */
public class Shp2TxtService {

    private Logger log = Logger.getLogger(getClass().toGenericString());
    private String rootPath = null;
    /**
     * downloadPath is joined to "shp2txt" with no separator, so it must end with one; for example
     * "/data/" gives "/data/shp2txt/shp".
     */
    public Shp2TxtService(String downloadPath){
        rootPath = downloadPath;
    }

    /**
     * 开始执行转换
     */
    public String startExchange(MultipartFile shapeFile,String fileNum) {
        //处理压缩文件
        String shpDir = rootPath+"shp2txt"+File.separator+"shp";
        // startExchange returns the txt folder path from createTxt. It returns null when unzipping
        // yields nothing, geometry parsing throws, no .dbf file is found, or writing fails.
        String txtDir = rootPath+"shp2txt"+File.separator+"txt";
        File shpFile = null;
        //1、获取文件压缩
        File zipFile = MulFileUtil.getFileFromMultipartFile(shapeFile,".zip",shpDir);
        //2、解压到指定文件夹
        File[] files = ZipUtil1s.unZip(zipFile,shpDir);
        //3、判断解压是否成功，并获取要素总数，几何集合
        if (files == null) {
            return null;
        }

        List<Geometry> geoms = null;
        List<Map> fields = null;
        JSONArray muTiPolygonList = new JSONArray();
        Map<String,String> headData = new HashMap<String,String>();
        // The .prj, .shp and .dbf files are searched for under shpDir plus the zip name without
        // its last extension, so "plots.zip" is looked up in shp/plots.
        String zipDirFileName = shpDir+ File.separator + FilenameUtils.getBaseName(zipFile.getName());
        File zipDirFile = new File(zipDirFileName);

        //4、获取文件头
        List<String> prjFileList = FileUtil.findFiles(zipDirFileName, "*.prj");
        // Only the first .prj found is read; without one the header starts as an empty map.
        if (prjFileList != null && prjFileList.size() > 0) {
            headData = readPRJ(prjFileList.get(0));
        }

        //5、获取几何属性，并判断是否为多重几何，且转为单重几何
        List<String> shpFileList = FileUtil.findFiles(zipDirFileName, "*.shp");
        ShapeOprate shapeOprate = new ShapeOprate();
        if (shpFileList != null && shpFileList.size() > 0){
            geoms = shapeOprate.readShp(shpFileList.get(0));
            try {
                // Any exception while splitting the geometries into rings ends the conversion with
                // null.
                muTiPolygonList = getMuTiPolygon(geoms);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        //6、获取属性表所有属性
        List<String> dbfFileList = FileUtil.findFiles(zipDirFileName, "*.dbf");
        if (dbfFileList != null && dbfFileList.size() > 0){
            //读取到的字段按照数据库顺序排列
            fields = MulFileUtil.readDBF(dbfFileList.get(0));
        }

        //7、匹配需要的字段，获取格式版本号、数据产生日期、数据产生单位
        if (fields == null) {
            return null;
        }
        // Only the first record supplies the GSBB, SJCSRQ and SJCSDW header values; other records
        // are not consulted for them.
        Map<String, String> field = fields.get(0);
        for (Map.Entry<String, String> head : field.entrySet()) {
            switch (head.getKey()) {
                case "GSBB":
                    headData.put("格式版本号", head.getValue());
                    break;
                case "SJCSRQ":
                    headData.put("数据产生日期", head.getValue());
                    break;
                case "SJCSDW":
                    headData.put("数据产生单位", head.getValue());
                    break;
                default:
                    break;
            }
        }

        //8、组装字段，生成txt文件
        String success = createTxt(headData, fields, muTiPolygonList, txtDir,shapeFile.getOriginalFilename(),fileNum);

        //删除shp文件夹，只保留txt文件，需确认多文件、单文件模式获取的txt总数相同

        FileUtil.deleteFileAndDir(new File(shpDir));

        // At this point the shp working folder has been deleted whether createTxt returned a path
        // or null; the earlier returns skip that deletion.
        return success;
    }

    /**
     * 多重几何解析成单重几何
     * @param geoStr
     * @return
     */
    private static JSONArray muTi2single(String geoStr) {
        //定义返回的大集合，每个小集合存的是单个多边形的JSONArray,如[[112.483294 42.177925, 112.497231 42.175534],[111.335239 43.158526]]
        JSONArray muTiPolygonList = new JSONArray();
        //几何字符串格式为：MULTIPOLYGON(((484354.495 4608295.8, 484677.152 4608469.592, 484930.627 4608202.848),(484606.967 4608205.718, 484773.072 4608341.282)))" 目标:先把外层括号去掉，再以逗号切分
        String rex = "\\([^(]*[^)]\\)";//匹配最内层括号中的坐标串，跨多个多边形时递归分割，否则解析成数组形式，添加到集合muTiPolygonList
        // The pattern matches an opening parenthesis, then text with no further opening
        // parenthesis, then a closing one. For "(((1 2, 3 4), (5 6, 7 8)))" it yields "(1 2, 3 4)"
        // and then "(5 6, 7 8)".
        Pattern pattern = Pattern.compile(rex);
        Matcher matcher = pattern.matcher(geoStr);
        // Each innermost parenthesised run of coordinates is a ring, a list of "x y" strings. A ring
        // that opens its polygon ("((") starts a new polygon entry, a list of rings; any other ring
        // is a hole and joins the polygon before it.
        while (matcher.find()) {
            if (matcher.group().contains(")), ((")) {//如果是将两个multipolygon切开了，那么继续分割
                muTi2single(matcher.group());//递归继续分割
                continue;
            }
            //分割完的坐标在内部且不带外围括号，每个坐标 "x y" 放到 [ ] 内
            JSONArray polygon = new JSONArray();
            // Stripping the parentheses and splitting on commas turns "(1 2, 3 4)" into the ring
            // ["1 2","3 4"]; trim drops the space left after each comma.
            for (String point : matcher.group().replaceAll("\\(|\\)", "").split(",")) {
                polygon.add(point.trim());
            }
            // In the example above, the first ring follows "(" and opens a polygon, while the
            // second follows a space and joins it as a hole, giving [[["1 2","3 4"],["5 6","7
            // 8"]]]. A hole seen while the list is still empty starts its own entry.
            if (geoStr.charAt(matcher.start() - 1) != '(' && !muTiPolygonList.isEmpty()) {
                muTiPolygonList.getJSONArray(muTiPolygonList.size() - 1).add(polygon);
                continue;
            }
            JSONArray rings = new JSONArray();
            rings.add(polygon);
            muTiPolygonList.add(rings);
        }
        return muTiPolygonList;
    }

    /**
     * 获取多重几何集合
     * @param geometries
     * @return
     */
    private static JSONArray getMuTiPolygon(List<Geometry> geometries) {
        //定义返回的大集合，每个小集合存的是单个多边形的JSONArray,如[[112.483294 42.177925, 112.497231 42.175534],[111.335239 43.158526]]
        JSONArray muTiPolygonList = new JSONArray();
        String geoStr = null;//多边形的字符串形式
        // Each kept geometry adds exactly one entry. A null or blank geometry adds nothing, so
        // every later entry moves up one index against the .dbf records that writeFile pairs them
        // with.
        for (Geometry geo : geometries) {
            if (geo == null || "".equals(geo.toString().replaceAll(" ",""))) {
                continue;
            }
            geoStr = geo.toString();
            muTiPolygonList.add(muTi2single(geoStr));

        }
        return muTiPolygonList;
    }

    /**
     * 解析prj文件
     * @param path
     * @return
     */
    private static Map<String,String> readPRJ(String path) {
        //获取wkt字符串
        String wkt = null;
        Map<String,String> headData = new HashMap<String,String>();
        List<String> unitList = new ArrayList<String>();
        try {
            /* 读入prj文件 */
            File fin = new File(path);
            // Only the last line read is kept, so the WKT must sit on the final line of the .prj
            // file.
            FileInputStream fis = new FileInputStream(fin);
            //Construct BufferedReader from InputStreamReader
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            while ((line = br.readLine()) != null) {
                wkt = line;
            }
            br.close();
            fis.close();
            // The pattern collects each UNIT[...] clause in order of appearance; only the first
            // one is used below.
            String rex = "(UNIT\\[[^]]*])";
            Pattern pattern = Pattern.compile(rex);
            Matcher matcher = pattern.matcher(wkt);
            while (matcher.find()) {
                unitList.add(matcher.group());
            }
            // If parsing throws FactoryException, the map returned is empty, because nothing has
            // been put into it yet.
            CoordinateReferenceSystem sourceCRS = CRS.parseWKT(wkt);
            String head = sourceCRS.getName().toString().toLowerCase();
            boolean is3Degree = true;
            String daiHao = null;

            if (unitList.size() > 0) {
                String measure = unitList.get(0);
                // The unit name is the text between the first and last double quote;
                // UNIT["Meter",1.0] gives Meter.
                headData.put("计量单位", measure.substring(measure.indexOf("\"")+1, measure.lastIndexOf("\"")));
            }

            // Both tests run on the lower-cased CRS name, so any name containing "2000" sets the
            // coordinate-system line.
            if (head.contains("2000")) {
                headData.put("坐标系", "2000国家大地坐标系");
            }
            if (head.contains("gauss") || head.contains("kruger") || head.contains("gk")) {
                headData.put("投影类型", "高斯克吕格");
                // Any "3" appearing somewhere before "degree" counts as a 3-degree band. A name
                // such as "cgcs2000_3_degree_gk_cm_117e" matches; a name without that pattern
                // falls to 6.
                String degreeRex = "3.*degree";
                Pattern degreePt = Pattern.compile(degreeRex);
                Matcher degreeMc = degreePt.matcher(head);
                if (degreeMc.find()) {
                    headData.put("几度分带",  "3");
                } else {
                    headData.put("几度分带",  "6");
                    is3Degree = false;
                }

                //统一使用带号的名称
                if (head.contains("zone")) {
                    // The zone number is every digit after the first "zone"; "..._gk_zone_39"
                    // gives "39".
                    daiHao = head.split("zone")[1].replaceAll("[^0-9]","");
                } else if (head.contains("cm")) {
                    //centralMeridian 是中央子午线,单位要是°而非°′″
                    int longitude = Integer.parseInt(head.split("cm")[1].replaceAll("[^0-9]",""));
                    // longitude/3 is integer division, and Math.floor returns a double, so cm 117
                    // gives "39.0" rather than "39".
                    if (is3Degree == true) {
                        daiHao = Math.floor(longitude/3) +"";
                    } else {
                        // In the 6-degree case, cm 117 gives (117+3)/6 = 20, written as "20.0".
                        daiHao = Math.floor((longitude+3)/6) +"";
                    }
                }
                // daiHao stays null when the name has neither "zone" nor "cm", and a null value is
                // stored under 带号.
                headData.put("带号",  daiHao);
            }
        } catch (IOException e) {
            // After an IOException the map is returned with whatever was put before the failure.
            System.out.println(e);
        } catch (FactoryException e) {
            e.printStackTrace();
        }
        return headData;
    }

    //获取txt总数
    private List<String> getTxtNum(List<List<String>> fieldList) {
        int index = 0;//确定字段所在索引位置
        // Grouping uses column 4 when the first record's column 0 is null, otherwise column 0. In
        // the rex1 layout column 0 is looked up by the empty name, so column 4 (XMMC) is usually
        // chosen.
        index = (fieldList.get(0).get(0) == null? 4:0);
        List<String> symbolList = new ArrayList<String>();
        List<String> identical = new ArrayList<String>();

        for (int i=0;i<fieldList.size();i++) {
            symbolList.add(fieldList.get(i).get(index));
        }

        //消除重复元素
        for(String symbol:symbolList){
            // Duplicates are dropped and first-appearance order is kept, so ["A","B","A"] becomes
            // ["A","B"].
            if(!(identical.contains(symbol))){
                identical.add(symbol);
            }
        }


        return identical;
    }


    /**
     * 校验属性字段，并组装成字段集合，并按顺序排列
     * @param field
     * @return
     */
    private List<String> checkOrder(Map<String, String> field) {
        // Every layout yields eight columns. writeFile skips the first three and writes columns 3
        // to 7 after the vertex count and area.
        List<String> fieldList = new ArrayList<String>();

        //防止出现有空列_时,字符串分割以后出现长度不和预期一致的现象
        String rex = ",,,,,,,";
        String rex1 = ",JZDSL,ZMJ,DKMC,XMMC,LX,SJTFH,DLMC";
        String rex2 = "电子监管号,界址点数量,总面积,地块名称,项目名称,类型,涉及图幅号,地类名称";
        String rex3 = ",,,ZLDWMC,XMMC,,,";

        // The layouts are tried in the order rex1, rex2, rex3; the format == 0 guard stops later
        // tests once one matches, and 0 means no layout matched.
        int format = 0;

        if (format == 0 && StrUtil.haveAttribute(rex1,field)) {
            format = 1;
        }

        if (format == 0 && StrUtil.haveAttribute(rex2,field)) {
            format = 2;
        }

        if (format == 0 && StrUtil.haveAttribute(rex3,field)) {
            format = 3;
        }

        switch (format) {
            //未匹配到已知格式，添加空字段
            case 0: for (String attr: rex.split(",", -1)) {
                        // Splitting with limit -1 keeps trailing empties, so ",,,,,,," gives eight
                        // empty names, each written as an empty column.
                        if ("".equals(attr) || null == attr) {
                            fieldList.add(attr);
                        } else {
                            fieldList.add(field.get(attr));
                        }
                    }
                    break;
            //不动产项目用地地块信息
            case 1: for (String attr: rex1.split(",")) {
                    // A split with no limit still keeps the leading empty name, so column 0 here
                    // is field.get("").
                    fieldList.add(field.get(attr));
                    }
                    break;
            //不动产供地用海批准书信息
            case 2: for (String attr: rex2.split(",")) {
                        fieldList.add(field.get(attr));
                    }
                    break;
            //地块信息
            case 3: for (String attr: rex3.split(",", -1)) {
                        // In this layout only ZLDWMC and XMMC, at positions 3 and 4, are looked
                        // up; the other six columns are empty strings.
                        if ("".equals(attr) || null == attr) {
                            fieldList.add(attr);
                        } else {
                            fieldList.add(field.get(attr));
                        }
                    }
                    break;
            default: break;
        }

        return fieldList;
    }

    /**
     * 生成txt文件
     * @param headData
     * @param fields
     * @param muTiPolygonList
     * @param txtDir
     * @param filename
     * @param fileNum
     * @return
     */
    private String createTxt(Map<String, String> headData, List<Map> fields, JSONArray muTiPolygonList, String txtDir, String filename,String fileNum) {


        //根据产生单位，校验属性结构是否正确，并记录下正确的位置以供使用，不正确的实体要记录下来
        List<List<String>> fieldList = new ArrayList<List<String>>();
        // One column list is built per record in .dbf order, and that index is what writeFile uses
        // to find each record's polygons.
        for (int i = 0;i < fields.size();i++) {
            if (checkOrder(fields.get(i)) == null) {
                return null;
            } else {
                fieldList.add(checkOrder(fields.get(i)));
            }
        }

        // The returned path is the output folder, not a file; "plots.zip" with fileNum "single"
        // gives txtDir/plots_single. Any fileNum other than "multiple" selects single-file mode.
        String filePath = txtDir+File.separator+baseName(filename)+"_"+fileNum;

        //如果是多文件模式

        if ("multiple".equals(fileNum)) {
            List<String> identical = getTxtNum(fieldList);
            for (String symbol:identical) {
                // Each distinct grouping value gets its own file, and the first failing write
                // stops the loop with null.
                if (null == writeFile(headData, fieldList, muTiPolygonList, txtDir, filename, symbol, fileNum)) {
                    filePath = null;
                    return filePath;
                }
            }
        } else {
            if (null == writeFile(headData, fieldList, muTiPolygonList, txtDir, filename, null, fileNum)) {
                filePath = null;
                return filePath;
            }
        }
        return filePath;
    }

    /**
     * writeFile returns the written file's path, or null if the path check fails, a record has no
     * polygon entry, or an IOException occurs.
     */
    private String writeFile(Map<String, String> headData, List<List<String>> fieldList, JSONArray muTiPolygonList, String txtDir, String filename,String symbol,String fileNum) {
        FileOutputStream fos = null;
        BufferedWriter writer = null;
        String fileDir = txtDir+File.separator+baseName(filename)+"_"+fileNum;
        // For "plots.v2.zip", fileNum "multiple" and symbol "A", the file is
        // txtDir/plots_multiple/plots_A.txt.
        String txt = fileDir+File.separator+baseName(filename)+ (symbol == null?"":"_"+symbol)+".txt";
        try {
            File dir=new File(fileDir);
            File file = new File(txt);
            // Canonical paths are compared, so a name that resolves outside txtDir, for example
            // through "..", returns null before any folder is created.
            if (!isWithin(txtDir, dir) || !isWithin(fileDir, file)) {
                return null;
            }
            if(!dir.exists()){
                dir.mkdirs();
            }

            fos = new FileOutputStream(file);
            OutputStreamWriter osw = new OutputStreamWriter(fos,"UTF-8");
            writer = new BufferedWriter(osw);
            writer.write("[属性描述]\n");
            // headData is a HashMap, so the order of the header lines is not fixed.
            for (Map.Entry<String, String> head : headData.entrySet()) {
                writer.write(head.getKey() + "=" + head.getValue() + "\n");
            }

            writer.write("[地块坐标]\n");
            for (int i = 0;i < fieldList.size();i++) {//每个地块循环
                List<String> fieldListOrder = fieldList.get(i);
                boolean write = false;
                if (fieldListOrder == null) {
                    writer.close();
                    fos.close();
                    FileUtil.deleteFileAndDir(dir);
                    return null;
                }
                if ("multiple".equals(fileNum)) {
                    // A record goes into a symbol's file when any of its columns equals the
                    // symbol, not only the grouping column.
                    if (fieldListOrder.contains(symbol)) {
                        write = true;
                    }
                } else {
                    write = true;
                }
                if (write) {
                    // Deleting fileDir also removes files already written for earlier symbols in
                    // multiple mode, and the null result makes createTxt return null.
                    if (i >= muTiPolygonList.size() || muTiPolygonList.get(i) == null) {//如果没有坐标了，证明坐标的个数少于属性个数，需删除生成的文件夹及文档文件
                        writer.close();
                        fos.close();
                        FileUtil.deleteFileAndDir(dir);
                        return null;
                    }
                    JSONArray mulTiPolygon = muTiPolygonList.getJSONArray(i);//多重几何
                    for (int m = 0;m < mulTiPolygon.size();m++) {//单独几何循环，但应该只有一个
                        JSONArray polygon = mulTiPolygon.getJSONArray(m);//外环在前，其后为洞
                        // Each polygon is rebuilt as WKT and parsed in the CRS that
                        // StrUtil.getCrsId derives from the header values.
                        Geometry geometry = StrUtil.wktToGeometry(getWkt(polygon), StrUtil.getCrsId(headData));
                        // A first x coordinate below 180 is taken as degrees, and the geometry is
                        // reprojected from EPSG:4490 to the code StrUtil.epsgForArea picks. If
                        // either step throws, the untransformed geometry's area is used.
                        if (Double.parseDouble(polygon.getJSONArray(0).getString(0).split(" ")[0]) < 180) {
                            try {
                                MathTransform transform = CRS.findMathTransform(CRS.decode("EPSG:"+4490),CRS.decode("EPSG:"+StrUtil.epsgForArea(geometry)));
                                geometry = JTS.transform(geometry, transform);
                            } catch (FactoryException e) {
                                e.printStackTrace();
                            } catch (TransformException e) {
                                e.printStackTrace();
                            }

                        }
                        double squareMArea = geometry.getArea();
                        // The area is divided by 10000 and rounded to four decimals; 123456.78
                        // becomes 12.3457.
                        double squareKMArea = Double.parseDouble(String.format("%.4f" , squareMArea/10000));
                        // The count includes each ring's closing vertex, which repeats its first.
                        int jzd = 0;
                        for (int r = 0;r < polygon.size(); r++) {
                            jzd += polygon.getJSONArray(r).size();
                        }
                        // The summary line is vertex count, area, columns 3 to 7 each followed by
                        // a comma, then "@".
                        writer.write(jzd+",");
                        writer.write(squareKMArea+",");
                        for (int n = 3;n < fieldListOrder.size(); n++) {
                            String tem = (fieldListOrder.get(n) == null?"":fieldListOrder.get(n));
                            writer.write(tem+",");
                        }
                        writer.write("@"+"\n");


                        // Numbering restarts at J1 for each polygon. With a 5-point outer ring and
                        // a 4-point hole, the lines are J1-J4 then J1 on ring 1, and J5-J7 then J5
                        // on ring 2.
                        int first = 1;//环的第一个点号
                        for (int r = 0;r < polygon.size(); r++) {//圈号 r+1，外环为 1
                            JSONArray ring = polygon.getJSONArray(r);
                            for (int l = 0;l < ring.size(); l++) {
                                String[] point = ring.get(l).toString().split(" ");//获取单个坐标点
                                // The last vertex closes the ring, so it is labelled with the ring's
                                // first number again instead of getting a new number. Points are
                                // written as y then x.
                                if (l == (ring.size()-1)) {
                                    writer.write("J"+first+","+(r+1)+","+point[1]+","+point[0]+"\n");
                                    break;
                                }
                                writer.write("J"+(first+l)+","+(r+1)+","+point[1]+","+point[0]+"\n");
                            }
                            // Each ring adds its size minus the repeated closing vertex, so the
                            // next ring continues the numbering.
                            first += ring.size() - 1;
                        }
                    }
                }
            }

            writer.flush();
            writer.close();
            fos.close();
            return txt;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // After an IOException the partly written file is left on disk and null is returned.
        return null;
    }

    private static String baseName(String filename) {
        // The name is cut at the first dot, so "a.b.zip" gives "a"; a name with no dot is used
        // whole.
        int dot = filename.indexOf(".");
        return dot < 0 ? filename : filename.substring(0, dot);
    }


    /**
     * True only when target lies strictly inside baseDir, since a separator must follow the base
     * path; the base folder itself does not count.
     */
    private static boolean isWithin(String baseDir, File target) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Either "\\" or the platform separator after the base path is accepted.
        return targetPath.startsWith(basePath + File.separator) || targetPath.startsWith(basePath + "\\");
    }

    /**
     * polygon must hold at least one ring and each ring at least one point; otherwise lastIndexOf
     * returns -1 and substring throws.
     */
    private static String getWkt(JSONArray polygon) {
        // This builds a one-polygon MULTIPOLYGON of the rings. For one ring of points "1 2" and
        // "3 4" the result is MULTIPOLYGON (((1 2,3 4))).
        String wkt = "MULTIPOLYGON (";
        wkt += "(";
        for (int r=0;r<polygon.size();r++) {
            JSONArray ring = polygon.getJSONArray(r);
            wkt += "(";
            for (int j=0;j<ring.size();j++) {
                String[] point = ring.getString(j).split(" ");
                wkt += point[0]+" "+point[1]+",";
            }
            // This drops the trailing comma after the ring's last point.
            wkt = wkt.substring(0,wkt.lastIndexOf(","));
            wkt += "),";
        }
        // This drops the comma after the last ring's closing parenthesis.
        wkt = wkt.substring(0,wkt.lastIndexOf(","));
        wkt += ")";
        wkt += ")";
        return wkt;
    }
}

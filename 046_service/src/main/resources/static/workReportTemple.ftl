<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<?mso-application progid="Word.Document"?>
<w:wordDocument xmlns:w="http://schemas.microsoft.com/office/word/2003/wordml">
<w:body>
<w:p><w:r><w:t>巡查工作情况报告</w:t></w:r></w:p>
<w:tbl>
<w:tr><w:tc><w:p><w:r><w:t>任务名称</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${WMC!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>任务周期</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${RWZQ!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>巡查时间</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${XCSJ!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>巡查人员</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${XCRY!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>巡查区域类型</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${XCQYLX!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>巡查业务类型</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${XCYWLX!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>巡查类型</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${XCLX!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>巡查基本情况</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${XCJBQK!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>线索编号</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${XSBH!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>是否存在疑似违法行为</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${FCZWFXW!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>举报人</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${JBRMC!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>联系电话</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${LXDH!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>违法类型</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${WFL!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>告报部门</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${GBM!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>问题描述</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${WTMS!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>违法制止情况备注</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${WFZZQKBZ!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>报告内容</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${BGNR!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>抄送部门</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${CSBM!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>抄送内容</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${CSNR!}</w:t></w:r></w:p></w:tc></w:tr>
<w:tr><w:tc><w:p><w:r><w:t>线索登记</w:t></w:r></w:p></w:tc><w:tc><w:p><w:r><w:t>${XSDJ!}</w:t></w:r></w:p></w:tc></w:tr>
</w:tbl>
</w:body>
</w:wordDocument>

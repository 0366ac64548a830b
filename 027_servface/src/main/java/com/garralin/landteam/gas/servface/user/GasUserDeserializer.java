/*
 * Rebuilds a GasUser from JSON for Jackson. deserialize reads the whole object as a tree, then
 * copies the user id, username, password and four account status flags into the user through
 * readJsonNode. It then converts the authorities array into a list of GrantedAuthority. Any
 * failure while reading is rethrown as an IOException.
 */
package com.garralin.landteam.gas.servface.user;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.io.IOException;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;

class GasUserDeserializer extends JsonDeserializer<GasUser> {
    //权限集合的定义，这里定义到泛型
    private static final TypeReference<List<GrantedAuthority>> GRANTED_AUTHORITY_LIST = new TypeReference<List<GrantedAuthority>>() {
    };
    private static final TypeReference<Object> OBJECT = new TypeReference<Object>() {
    };

    /**
     * Absent fields do not fail here: readJsonNode yields a MissingNode, so a missing text field
     * becomes an empty string and a missing flag becomes false.
     */
    @Override
    public GasUser deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException{
        GasUser user = new GasUser();
        try {
            //从JsonParser获取ObjectMapper并读取整个json树
            ObjectMapper mapper = (ObjectMapper) jp.getCodec();
            // Reading the tree consumes the current object from the parser, so every field is
            // taken from the tree afterward, not from jp.
            JsonNode jsonNode = mapper.readTree(jp);
            String id = readJsonNode(jsonNode, "userId").asText();
            user.setUserId(id);
            String username = readJsonNode(jsonNode, "username").asText();
            user.setUsername(username);
            String password=readJsonNode(jsonNode,"password").asText();
            user.setPassword(password);
            boolean accountNonExpired = readJsonNode(jsonNode, "accountNonExpired").asBoolean();
            user.setAccountNonExpired(accountNonExpired);
            boolean accountNonLocked = readJsonNode(jsonNode, "accountNonLocked").asBoolean();
            user.setAccountNonLocked(accountNonLocked);
            boolean credentialsNonExpired = readJsonNode(jsonNode, "credentialsNonExpired").asBoolean();
            user.setCredentialsNonExpired(credentialsNonExpired);
            boolean enabled = readJsonNode(jsonNode, "enabled").asBoolean();
            user.setEnabled(enabled);
            //读取权限集合
            List<GrantedAuthority> authorities = mapper.readValue(readJsonNode(jsonNode, "authorities").traverse(mapper), GRANTED_AUTHORITY_LIST);
            user.setAuthorities(authorities);
        }catch (Exception e){
            e.printStackTrace();
            // Wrapping keeps the method's IOException contract, and the original exception stays
            // as the cause.
            throw new IOException(e);
        }

        return user;
    }
    /**
     * Returns null when the node is JSON null or absent, otherwise its text.
     */
    private String getCaptcha(JsonNode jsonNode){
        JsonNode captchaNode = jsonNode;
        if (captchaNode.isNull()||captchaNode.isMissingNode())
            return null;
        return captchaNode.asText();
    }
    /**
     * Mapped with Object.class, an object node becomes a map of its fields, while a missing node
     * yields an empty string.
     */
    private Object getPrincipal(ObjectMapper mapper, JsonNode jsonNode) throws IOException {
        //principal：主要的
        Object principal;
        JsonNode principalNode = jsonNode;
        //判断principal是否是一个json对象
        //如果是则获取其值，否则获取其asText()
        if (principalNode.isObject()) {
            principal = mapper.readValue(principalNode.traverse(mapper), Object.class);
        } else {
            String text = principalNode.asText();
            principal = text;
        }
        return principal;
    }
    /**
     * Checking has before get separates an absent field from one set to JSON null, which comes
     * back as a NullNode.
     */
    private JsonNode readJsonNode(JsonNode jsonNode, String field) {
        return jsonNode.has(field) ? jsonNode.get(field) : MissingNode.getInstance();
    }
}

/*
 * An empty public class with no fields, state or behaviour.
 */
package com.garralin.landteam.landcloud.model;

public class TbApiConfig {
}

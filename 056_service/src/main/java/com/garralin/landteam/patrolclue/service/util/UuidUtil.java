/*
 * Builds a 16-digit ID from a two-digit server prefix, four random digits and a ten-digit UUID
 * hash.
 */
package com.garralin.landteam.patrolclue.service.util;

import java.util.UUID;

public class UuidUtil {

	public static String get16UUID() {
		String serverId = "00"; // 服务器id
		// This yields 1000 to 9999, so the number always has four digits.
		int random = (int) ((Math.random() * 9 + 1) * 1000);

		int hashCodeV = UUID.randomUUID().toString().hashCode();
		if (hashCodeV < 0) { // 有可能是负数
			hashCodeV = -hashCodeV;
		}
		// 0 代表前面补充0
		// 10 代表长度为10
		// d 代表参数为整数型
		String strrand = "" + random;
		String strrand2 = String.format("%010d", hashCodeV);
		return serverId + strrand + strrand2;
	}

}

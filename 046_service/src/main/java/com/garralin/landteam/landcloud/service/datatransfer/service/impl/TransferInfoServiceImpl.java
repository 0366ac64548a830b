/*
 * Registers a Spring service bean implementing TransferInfoService; the class declares no members.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.garralin.landteam.landcloud.service.datatransfer.service.TransferInfoService;

import org.springframework.stereotype.Service;

@Service
public class TransferInfoServiceImpl implements TransferInfoService {
}

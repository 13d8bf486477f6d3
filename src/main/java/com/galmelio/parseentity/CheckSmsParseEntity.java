package com.galmelio.parseentity;

/**
 * Declares nothing of its own and reuses every member of UpdateAppShopSmsModuleParseEntity.
 */
public class CheckSmsParseEntity extends UpdateAppShopSmsModuleParseEntity {
}

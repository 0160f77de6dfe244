-- The table that mysqlayarlayici reads and writes; load it into the database of config.yml's Mysql settings.
CREATE TABLE IF NOT EXISTS rutbeeklentisi (
	ADI VARCHAR(16) NOT NULL,
	UUID CHAR(36) NOT NULL PRIMARY KEY,
	RUTBE VARCHAR(64) NOT NULL,
	KIT_SURESI INT NOT NULL DEFAULT 0
);

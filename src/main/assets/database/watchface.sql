CREATE TABLE watchface (
    watchface_id INTEGER PRIMARY KEY,
    model_name TEXT NOT NULL UNIQUE
);

-- ambiant_type: 1 light ambient, 3 the default ambient face, any other the face without its second needle.
-- Night mode runs from its start hour (included) to its end hour (excluded), across midnight where start > end.
CREATE TABLE watchface_setting (
    watchface_setting_id INTEGER PRIMARY KEY,
    watchface_id INTEGER NOT NULL REFERENCES watchface (watchface_id),
    ambiant_type INTEGER NOT NULL,
    ambiant_key TEXT NOT NULL,
    ambiant_color TEXT NOT NULL,
    nightmode_enable INTEGER NOT NULL,
    nightmode_start_hour INTEGER NOT NULL,
    nightmode_end_hour INTEGER NOT NULL,
    interactive_mode_enable INTEGER NOT NULL
);

-- config_id: 1 the needle type ("Smooth" or "Tick"), 3 the colour theme ("blue" or "green").
CREATE TABLE watchface_setting_choice (
    watchface_setting_id INTEGER NOT NULL REFERENCES watchface_setting (watchface_setting_id),
    config_id INTEGER NOT NULL,
    choice TEXT NOT NULL,
    PRIMARY KEY (watchface_setting_id, config_id)
);

INSERT INTO watchface (watchface_id, model_name) VALUES (1, 'DWA01');
INSERT INTO watchface_setting VALUES (1, 1, 1, 'DWA01', '#FFFFFF', 1, 22, 6, 1);
INSERT INTO watchface_setting_choice VALUES (1, 1, 'Smooth');
INSERT INTO watchface_setting_choice VALUES (1, 3, 'blue');

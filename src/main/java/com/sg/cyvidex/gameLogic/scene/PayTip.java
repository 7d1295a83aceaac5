/*
 * Builds a purchase dialog as a 480x848 actor group for a numeric pay id. The id selects the icon
 * and info text from GMessage tables, the label offset from NOTICE and the price from a switch.
 * The caller's handler is stored in the static GMessage.payHandler and shared with the rest of the
 * game. The close button calls cancel on that handler and the buy button calls GMessage.send(id);
 * both then remove the dialog from the ui layer.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GUITools;

public class PayTip extends Group {
    // extra vertical offset of the price label, indexed by pay id
    private static final int[] NOTICE = new int[19];

    static{
        // Entries that are never assigned, such as 0, 4, 17 and 18, stay 0 and add no offset; an
        // id of 19 or more is out of range for this array.
        NOTICE[1] = NOTICE[2] = NOTICE[3] = NOTICE[5] = NOTICE[6] = NOTICE[7] = NOTICE[8] = 80;
        NOTICE[9] = NOTICE[10] = NOTICE[11] = NOTICE[12] = NOTICE[13] = NOTICE[14] = NOTICE[15] = 50;
        NOTICE[16] = 55;
    }

    public interface PayHandler{
        public void ok();
        public void cancel();
    }

    public PayTip(PayHandler handler ,final int id){
        // The handler is static, so opening a second PayTip replaces the first one's handler.
        GMessage.payHandler = handler;
        setSize(480,848);
        GShapeSprite shape = new GShapeSprite();
        shape.createRectangle(true, 0, 0, 480, 848);
        shape.setColor(0f, 0f, 0f, 0.7f);
        addActor(shape);

        TextureAtlas icon = GAssetsManager.getTextureAtlas("ui/newpay.pack");
        final Image di = new Image(icon.findRegion("di"));
        float x = (480-di.getWidth())/2;
        // The panel is centred and then shifted 90 px along y: with a 400 px tall panel, y =
        // (848-400)/2-90 = 134.
        float y = (848-di.getHeight())/2-90;
        di.setPosition(x, y);
        addActor(di);
        int offY = 0;
        // Ids 2, 3 and 5 get a spinning image centred on the panel, turning 360° every 10 s about
        // its own centre, and the icon is shifted 40 px to make room.
        if(id == 3 || id == 2 || id == 5){
            Image jb = new Image(icon.findRegion("6"));
            jb.setPosition((di.getWidth()-jb.getWidth())/2+x, (di.getHeight()-jb.getHeight())/2+y-20);
            jb.setOrigin(jb.getWidth()/2, jb.getHeight()/2);
            jb.addAction(Actions.forever(Actions.rotateBy(360, 10)));
            addActor(jb);
            offY = -40;
        }
        Image image = new Image(icon.findRegion(GMessage.BUY_ICON[id]));
        image.setPosition((480-image.getWidth())/2, di.getY()+45+offY);
        addActor(image);

        int end = 15;
        String str = GMessage.BUY_INFO[id];
        BitmapFont font = GAssetsManager.getBitmapFont("zx.fnt");
        Label.LabelStyle labelStyle = new Label.LabelStyle(font,Color.WHITE);
        // Breaks the info text into 15-character lines. A 32-character string runs i = 0..2 as
        // [0,15), [15,30) and [30,32). A 30-character string hits s = 30 on i = 2 and stops after
        // two lines.
        for(int i=0;i<=str.length()/end;i++){
            int s = i*end;
            if(s>=str.length())
                break;
            int e = end+s;
            if(e>str.length())
                e = str.length();
            String key = str.substring(s,e);
            Label infoLabel = new Label(key,labelStyle);
            infoLabel.setPosition((480-infoLabel.getWidth())/2,di.getY()+285+i*30);
            addActor(infoLabel);
        }

        ImageButton.ImageButtonStyle btnStyle = new ImageButton.ImageButtonStyle();
        btnStyle.down = new TextureRegionDrawable(icon.findRegion("closedown"));
        btnStyle.up = new TextureRegionDrawable(icon.findRegion("closeup"));

        ImageButton cancel = new ImageButton(btnStyle);
        cancel.setPosition(di.getX()+di.getWidth()-55, di.getY()+25);
        addActor(cancel);
        cancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This null check covers a caller that passed a null handler.
                if(GMessage.payHandler!=null)
                    GMessage.payHandler.cancel();
                GStage.removeActor(GLayer.ui,PayTip.this);
                super.clicked(event, x, y);
            }
        });
        final Button okButton = GUI.creatButton(icon.findRegion("buy"));
        okButton.setPosition((480-okButton.getWidth())/2, di.getY()+di.getHeight()+10);
        okButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                okButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                okButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The dialog is removed right after sending, whatever the send leads to.
                GMessage.send(id);
                GStage.removeActor(GLayer.ui,PayTip.this);
                super.clicked(event, x, y);
            }
        });
        addActor(okButton);
        GUITools.addActorPaticle(okButton, "ui_strengthen", this, 2.2f,1.5f);

        float height = di.getHeight();
        // The price label's y is the panel's top plus 70 plus the per-id NOTICE offset: with
        // height 400 and y 134, id 9 gives 604 + 50 = 654, and the label is drawn at 659.
        float low = height+y+70;
        low+=NOTICE[id];
        Label.LabelStyle labelStyle1 = new Label.LabelStyle(font,Color.WHITE);
        float price = 0;
        // Ids not listed here, such as 2 and 5, keep a price of 0. The float is then concatenated
        // as written, so 10f shows as "10.0" and 0.1f as "0.1".
        switch(id){
            case 3: price = 10f;break;
            case 6: price = 4f;break;
            case 7: price = 2f;break;
            case 8: price = 0.1f;break;
            case 9: price = 3f;break;
            case 10: price = 6f;break;
            case 11: price = 8f;break;
            case 12: price = 5f;break;
            case 13: price = 10f;break;
            case 14: price = 10f;break;
            case 15: price = 10f;break;
            case 16: price = 15f;break;
        }
        String string = "只需" + price+"元";
        Label priceLabel = new Label(string, labelStyle1);
        priceLabel.setFontScale(1.2f);
        // The font scale is set before centring, so the minimum width used here reflects the 1.2x
        // text size.
        priceLabel.setPosition((480-priceLabel.getMinWidth())/2,5+low);
        addActor(priceLabel);
    }
}

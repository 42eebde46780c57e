/*
 * Builds and drives a floating overlay that is either a one-row capsule (handle, a clickable title
 * header, close and stop buttons) or an expanded card that adds a scrollable body with a hint row,
 * an input row, an unlock section, action items, an image area and a caption. The constructor
 * assembles the whole view tree once. setMode snaps the container straight to one state, while
 * expandCard, collapseCard, resizeToContent and snapToEdge animate its rectangle through
 * animateRect and keep that animator in runningAnimator so the next call can cancel it.
 * handleTouch turns a drag on the capsule row into window moves and, on release, picks an anchor
 * or an edge dock through the CapsuleController held by capsuleStore. The window size lives in
 * layoutParams, which must be assigned before getLayoutParams is read, and updateLayoutParams
 * reports each real size change through onLayoutChanged.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.github.taldafen.dsh_app.R;
import io.github.taldafen.dsh_app.phone.a11y.PhoneA11yService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CapsuleOverlay {

    public final PhoneA11yService service;

    public final CardStyle2 theme;

    public final CapsuleLabels labels;

    /**
     * handleTouch casts this object's owner to CapsuleController, so it must hold one whenever
     * touches can arrive.
     */
    public final CommandArgs capsuleStore;

    /**
     * Invoked only from updateLayoutParams, and only when the computed window width or height
     * differs from the current one.
     */
    public final DispatchingCallable onLayoutChanged;

    /**
     * Null until assigned from outside. getLayoutParams throws while it is null, and
     * updateLayoutParams silently does nothing.
     */
    public WindowManager.LayoutParams layoutParams;

    public final HandleView handleView;
    public final IconView lockIcon;
    public final TextView titleView;
    public final IconView chevronIcon;
    public final LinearLayout headerLayout;
    /**
     * Three entries in left, centre, right order, each pairing an Anchor with its drawable and
     * label.
     */
    public final List<ItemSpec> anchorItems;
    public final CircleButton closeButton;
    public final CircleButton stopButton;
    public final View divider;
    public final LinearLayout capsuleLayout;

    /**
     * 52dp text column shared by the card body. The caption's left padding is this value, and the
     * icon margins in the unlock section and ball row are derived from it, so their texts start at
     * the same x.
     */
    public final int cardInset;

    public final float cornerRadius;
    public final TextView captionView;
    public final ArrayList<ActionItemView> actionItems;
    public final TextView subtitleView;
    public final LinearLayout cardSectionLayout;

    public final CapsuleEditText inputField;
    public final CircleButton sendButton;

    public final ImageView imageView;
    public final TextView placeholderView;
    public final FrameLayout imageContainer;
    public final ScrollView scrollView;
    public final CardContainer panelHost;
    /**
     * Integer.MAX_VALUE at construction, so there is no limit until something assigns a smaller
     * value.
     */
    public int heightLimit;
    public final TouchInterceptLayout rootFrame;
    /**
     * Equal to collapsedHeight (48dp). snapToEdge shrinks the visible rect to a square of this
     * side.
     */
    public final int handleSize;
    public final int collapsedHeight;
    public final int edgePadding;
    public final int smallPadding;
    public int screenWidth;
    /**
     * Pixels a pointer must move from the down point, on either axis, before a tracked press
     * becomes a drag.
     */
    public final int touchSlop;

    /**
     * While true, ACTION_DOWN never starts tracking, so the capsule cannot be dragged.
     */
    public boolean inputLocked;
    /**
     * True only after the current gesture has passed the touch slop. It is also the value
     * handleTouch returns.
     */
    public boolean swiping;
    /**
     * Set on ACTION_DOWN when the press lands on the capsule row but not on the close or stop
     * button. Move events are ignored while it is false.
     */
    public boolean tracking;
    /**
     * Raw screen coordinates. Deltas from them stay correct even though the window itself moves
     * during the drag.
     */
    public float downX;
    public float downY;
    /**
     * Exists only for tracked gestures. It is recycled on the next down and at up or cancel.
     */
    public VelocityTracker velocityTracker;
    /**
     * The animator started by animateRect. Every animating method cancels it first, and setMode
     * clears it.
     */
    public ValueAnimator runningAnimator;
    public CapsuleState savedAnchor;
    /**
     * CAPSULE at construction. expandCard switches it to CARD before animating, so collapseCard
     * and measureItemWidth already see the target mode while the expansion runs.
     */
    public CardStyle displayMode;
    public float dragOrigin;
    /**
     * Width of the expanded card. It is also the capsule width whenever widthOverride has no
     * positive value.
     */
    public int widthBase;

    /**
     * A positive value replaces widthBase in getCurrentWidth. Its inset is set to 24dp in the
     * constructor.
     */
    public final WidthOverride widthOverride;
    /**
     * Horizontal alignment of the capsule inside a wider container extent. It starts at CENTRE and
     * is read by computeAnchorX and expandCard.
     */
    public Anchor anchor;

    /**
     * 16dp, the same value used as the root frame's bottom padding. handleTouch and
     * updateLayoutParams both add it, so all three must stay in step.
     */
    public final int bottomPadding;

    /**
     * Creates every view before the container that holds it, then wraps the card body in a
     * ScrollView and the capsule row plus scroll view in a CardContainer inside a padded root
     * frame. It ends by syncing the send button with the empty input and watching the card body
     * for layout changes.
     */
    public CapsuleOverlay(PhoneA11yService service, CardStyle2 theme, CapsuleLabels labels, CommandArgs capsuleStore, DispatchingCallable onLayoutChanged) {
        this.service = service;
        this.theme = theme;
        this.labels = labels;
        this.capsuleStore = capsuleStore;
        this.onLayoutChanged = onLayoutChanged;
        // 48dp, the same as the capsule row height at rowHeight. collapsedHeight sets the capsule
        // rect height, so the two must agree.
        this.collapsedHeight = AnimationUtils.dpToPxInt(service, 48);
        this.handleSize = this.collapsedHeight;
        this.edgePadding = AnimationUtils.dpToPxInt(service, 12);
        this.smallPadding = AnimationUtils.dpToPxInt(service, 4);
        this.bottomPadding = AnimationUtils.dpToPxInt(service, 16);

        HandleView handleView = new HandleView(service, theme);
        handleView.setContentDescription(labels.handleDescription);
        ColorStateList rippleTint = ColorStateList.valueOf(theme.rippleColor);

        GradientDrawable handleMask = new GradientDrawable();
        handleMask.setShape(GradientDrawable.OVAL);
        handleMask.setColor(Color.WHITE);

        // The ripple mask is an oval inset by 4dp, so the press highlight is a circle just inside
        // the 48dp handle. Only the mask's shape bounds the ripple; its white colour is never
        // drawn.
        RippleDrawable rippleDrawable = new RippleDrawable(rippleTint, null, new InsetDrawable(handleMask, AnimationUtils.dpToPxInt(service, 4)));
        handleView.setForeground(rippleDrawable);
        handleView.setOnClickListener(new ActionClickListener(this, 0));
        this.handleView = handleView;

        IconView lockIconView = new IconView(service, IconKind.LOCK, 14.0f);
        lockIconView.setColor(Integer.valueOf(theme.accentColor));
        lockIconView.setImportantForAccessibility(2);
        lockIconView.setVisibility(View.GONE);
        this.lockIcon = lockIconView;

        TextView titleText = new TextView(service);
        titleText.setTextSize(14.0f);
        titleText.setTextColor(Integer.valueOf(theme.textPrimary));
        titleText.setTypeface(Typeface.create("sans-serif-medium", 0));
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setIncludeFontPadding(false);
        titleText.setImportantForAccessibility(2);
        this.titleView = titleText;

        IconView chevronView = new IconView(service, IconKind.CHEVRON, 14.0f);
        chevronView.setColor(Integer.valueOf(theme.textSecondary));
        chevronView.setImportantForAccessibility(2);
        this.chevronIcon = chevronView;

        List<ItemSpec> listOf;
        LinearLayout header = new LinearLayout(service);
        header.setOrientation(0);
        header.setGravity(16);
        header.setClickable(true);
        header.setFocusable(true);
        header.setPadding(0, 0, AnimationUtils.dpToPxInt(service, 6), 0);
        ColorStateList headerTint = ColorStateList.valueOf(theme.rippleColor);

        GradientDrawable headerMask = new GradientDrawable();
        headerMask.setCornerRadius(AnimationUtils.dpToPx(service, 18.0f));
        headerMask.setColor(Color.WHITE);

        // The header ripple mask is inset 6dp top and bottom with 18dp corners, giving a
        // pill-shaped highlight inside the 48dp row instead of a full-height block.
        header.setForeground(new RippleDrawable(headerTint, null, new InsetDrawable(headerMask, 0, AnimationUtils.dpToPxInt(service, 6), 0, AnimationUtils.dpToPxInt(service, 6))));
        LinearLayout.LayoutParams lockParams = new LinearLayout.LayoutParams(AnimationUtils.dpToPxInt(service, 14), AnimationUtils.dpToPxInt(service, 14));
        lockParams.setMarginEnd(AnimationUtils.dpToPxInt(service, 6));
        header.addView(lockIcon, lockParams);
        // Zero width with weight 1 lets the title fill the space between the lock and chevron
        // icons. Long titles then ellipsize at the end instead of pushing the chevron out.
        header.addView(this.titleView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout.LayoutParams chevronParams = new LinearLayout.LayoutParams(AnimationUtils.dpToPxInt(service, 14), AnimationUtils.dpToPxInt(service, 14));
        chevronParams.setMarginStart(AnimationUtils.dpToPxInt(service, 6));
        header.addView(this.chevronIcon, chevronParams);
        header.setOnClickListener(new ActionClickListener(this, 1));
        header.setAccessibilityDelegate(new A11yDelegate(this));
        this.headerLayout = header;

        Anchor leftAnchor = Anchor.LEFT;
        Integer leftIcon = R.drawable.ic_align_left;
        String leftLabel = labels.alignLeft;
        Anchor centreAnchor = Anchor.CENTRE;
        Integer centreIcon = R.drawable.ic_align_center;
        String centreLabel = labels.alignCentre;
        Anchor rightAnchor = Anchor.RIGHT;
        Integer rightIcon = R.drawable.ic_align_right;
        String rightLabel = labels.alignRight;
        listOf = ListUtils2.listOf(new ItemSpec[]{new ItemSpec(leftAnchor, leftIcon, leftLabel), new ItemSpec(centreAnchor, centreIcon, centreLabel), new ItemSpec(rightAnchor, rightIcon, rightLabel)});
        this.anchorItems = listOf;

        CircleButton closeBtn = new CircleButton(service, 36, 18);
        closeBtn.setDisc(Integer.valueOf(theme.buttonColor));
        closeBtn.setInk(Integer.valueOf(theme.textPrimary));
        closeBtn.setRipple(Integer.valueOf(theme.rippleColor));
        closeBtn.setContentDescription(labels.close);
        closeBtn.setOnClickListener(new ActionClickListener(this, 2));
        this.closeButton = closeBtn;

        CircleButton stopBtn = new CircleButton(service, 36, 16);
        stopBtn.setDisc(Integer.valueOf(theme.accentSurface));
        stopBtn.setInk(Integer.valueOf(theme.accentColor));
        stopBtn.setIcon(IconKind.STOP, false);
        stopBtn.setRipple(Integer.valueOf(theme.rippleColor));
        stopBtn.setContentDescription(labels.stop);
        stopBtn.setOnClickListener(new ActionClickListener(this, 3));
        this.stopButton = stopBtn;

        this.divider = new View(service);

        LinearLayout capsuleRow = new LinearLayout(service);
        capsuleRow.setOrientation(0);
        capsuleRow.setGravity(16);
        int rowHeight = AnimationUtils.dpToPxInt(service, 48);
        // Row order: a square 48dp handle, the weighted header, close, a 4dp spacer, then stop.
        // Only the header stretches, so the buttons keep their size at any capsule width.
        capsuleRow.addView(this.handleView, new LinearLayout.LayoutParams(rowHeight, rowHeight));
        capsuleRow.addView(this.headerLayout, new LinearLayout.LayoutParams(0, rowHeight, 1.0f));
        capsuleRow.addView(this.closeButton, new LinearLayout.LayoutParams(rowHeight, rowHeight));
        capsuleRow.addView(this.divider, new LinearLayout.LayoutParams(AnimationUtils.dpToPxInt(service, 4), 1));
        capsuleRow.addView(this.stopButton, new LinearLayout.LayoutParams(rowHeight, rowHeight));
        this.capsuleLayout = capsuleRow;
        this.cardInset = AnimationUtils.dpToPxInt(service, 52);
        this.cornerRadius = AnimationUtils.dpToPx(service, 24.0f);

        TextView caption = new TextView(service);
        caption.setTextSize(12.0f);
        caption.setTextColor(Integer.valueOf(theme.textSecondary));
        caption.setMaxLines(1);
        caption.setEllipsize(TextUtils.TruncateAt.END);
        caption.setPadding(this.cardInset, AnimationUtils.dpToPxInt(service, 4), AnimationUtils.dpToPxInt(service, 16), 0);
        this.captionView = caption;

        // Exactly three action item views are created here and reused for the lifetime of the
        // overlay. Nothing in the shown code adds or removes any.
        this.actionItems = new ArrayList<>(3);
        int i = 0;
        while (i < 3) {
            this.actionItems.add(new ActionItemView(this));
            i++;
        }

        TextView subtitle = new TextView(this.service);
        subtitle.setTextSize(13.0f);
        subtitle.setTextColor(Integer.valueOf(this.theme.onAccentSurface));
        subtitle.setMaxLines(3);
        subtitle.setEllipsize(TextUtils.TruncateAt.END);
        subtitle.setLineSpacing(0.0f, 1.15f);
        subtitle.setImportantForAccessibility(2);
        Unit unit = Unit.INSTANCE;
        this.subtitleView = subtitle;

        LinearLayout cardSection = new LinearLayout(this.service);
        cardSection.setOrientation(0);
        cardSection.setGravity(16);
        cardSection.setMinimumHeight(AnimationUtils.dpToPxInt(this.service, 48));
        cardSection.setClickable(true);
        cardSection.setFocusable(true);
        cardSection.setContentDescription(this.labels.unlockDescription);
        float sectionRadius = AnimationUtils.dpToPx(this.service, 12.0f);
        GradientDrawable sectionBackground = new GradientDrawable();
        sectionBackground.setCornerRadius(sectionRadius);
        sectionBackground.setColor(Integer.valueOf(this.theme.accentSurface));
        cardSection.setBackground(sectionBackground);
        ColorStateList sectionTint = ColorStateList.valueOf(this.theme.rippleColor);

        GradientDrawable sectionMask = new GradientDrawable();
        sectionMask.setCornerRadius(sectionRadius);
        sectionMask.setColor(Color.WHITE);

        cardSection.setForeground(new RippleDrawable(sectionTint, null, sectionMask));
        cardSection.setPadding(0, AnimationUtils.dpToPxInt(this.service, 8), AnimationUtils.dpToPxInt(this.service, 12), AnimationUtils.dpToPxInt(this.service, 8));
        IconKind lockKind = IconKind.LOCK;
        int iconInset = AnimationUtils.dpToPxInt(this.service, 12);
        IconView sectionLockIcon = new IconView(this.service, lockKind, 16.0f);
        sectionLockIcon.setColor(Integer.valueOf(this.theme.accentColor));

        // The lock slot is 48 − 2×12 = 24dp wide and its end margin is 52 − (48 − 12) = 16dp. With
        // the section's 12dp side margin in the card, the subtitle starts at 12 + 24 + 16 = 52dp,
        // the cardInset column.
        LinearLayout.LayoutParams sectionLockParams = new LinearLayout.LayoutParams((AnimationUtils.dpToPxInt(this.service, 48) - (iconInset * 2)), AnimationUtils.dpToPxInt(this.service, 16));
        sectionLockParams.setMarginEnd(this.cardInset - (AnimationUtils.dpToPxInt(this.service, 48) - iconInset));
        cardSection.addView(sectionLockIcon, sectionLockParams);
        cardSection.addView(this.subtitleView, new LinearLayout.LayoutParams(0, -2, 1.0f));

        TextView unlockText = new TextView(this.service);
        unlockText.setText(this.labels.unlockAction);
        unlockText.setTextSize(13.0f);
        unlockText.setTextColor(Integer.valueOf(this.theme.accentColor));
        unlockText.setTypeface(Typeface.create("sans-serif-medium", 0));
        unlockText.setPadding(AnimationUtils.dpToPxInt(this.service, 12), 0, 0, 0);
        unlockText.setImportantForAccessibility(2);
        cardSection.addView(unlockText);

        IconView sectionChevron = new IconView(this.service, IconKind.CHEVRON, 12.0f);
        sectionChevron.setColor(Integer.valueOf(this.theme.accentColor));
        sectionChevron.setTurn(-90.0f);

        LinearLayout.LayoutParams sectionChevronParams = new LinearLayout.LayoutParams(AnimationUtils.dpToPxInt(this.service, 12), AnimationUtils.dpToPxInt(this.service, 12));
        sectionChevronParams.setMarginStart(AnimationUtils.dpToPxInt(this.service, 2));
        cardSection.addView(sectionChevron, sectionChevronParams);

        cardSection.setOnClickListener(new ActionClickListener(this, 4));
        this.cardSectionLayout = cardSection;

        CapsuleEditText input = new CapsuleEditText(this, this.service);
        input.setTextSize(14.0f);
        input.setTextColor(Integer.valueOf(this.theme.textPrimary));
        input.setHintTextColor(Integer.valueOf(this.theme.textSecondary));
        input.setHint(this.labels.inputHint);
        input.setBackground(null);
        input.setPadding(AnimationUtils.dpToPxInt(this.service, 16), AnimationUtils.dpToPxInt(this.service, 11), AnimationUtils.dpToPxInt(this.service, 8), AnimationUtils.dpToPxInt(this.service, 11));
        input.setInputType(131073);
        input.setImeOptions(268435460);
        input.setMaxLines(3);
        // Input is capped at 2000 characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        input.setOnEditorActionListener(new ActionEditorListener(1, this));
        input.addTextChangedListener(new ActionTextWatcher(1, this));
        this.inputField = input;
        CircleButton send = new CircleButton(this.service, 32, 16);
        send.setIcon(IconKind.SEND, false);
        send.setRipple(Integer.valueOf(this.theme.rippleColor));
        send.setContentDescription(this.labels.send);
        send.setOnClickListener(new ActionClickListener(this, 5));
        this.sendButton = send;

        LinearLayout inputRow = new InputRow(this, this.service);

        inputRow.setOrientation(0);
        inputRow.setGravity(16);
        inputRow.setMinimumHeight(AnimationUtils.dpToPxInt(this.service, 44));

        GradientDrawable inputBackground = new GradientDrawable();
        inputBackground.setCornerRadius(AnimationUtils.dpToPx(this.service, 22.0f));
        inputBackground.setColor(Integer.valueOf(this.theme.inputSurface));

        inputRow.setBackground(inputBackground);
        inputRow.setPadding(0, 0, AnimationUtils.dpToPxInt(this.service, 6), 0);
        inputRow.addView(this.inputField, new LinearLayout.LayoutParams(0, -2, 1.0f));
        inputRow.addView(this.sendButton, new LinearLayout.LayoutParams(AnimationUtils.dpToPxInt(this.service, 40), AnimationUtils.dpToPxInt(this.service, 40)));

        LinearLayout ballRow = new LinearLayout(this.service);
        ballRow.setOrientation(0);
        ballRow.setGravity(16);
        ballRow.setMinimumHeight(AnimationUtils.dpToPxInt(this.service, 48));
        ballRow.setClickable(true);
        ballRow.setFocusable(true);

        ColorStateList ballTint = ColorStateList.valueOf(this.theme.rippleColor);

        GradientDrawable ballMask = new GradientDrawable();
        ballMask.setCornerRadius(AnimationUtils.dpToPx(this.service, 12.0f));
        ballMask.setColor(Color.WHITE);

        // The ripple mask is inset 12dp on both sides, so the highlight lines up with the 12dp
        // margins of the input row and unlock section below it.
        InsetDrawable ballInset = new InsetDrawable(ballMask, AnimationUtils.dpToPxInt(this.service, 12), 0, AnimationUtils.dpToPxInt(this.service, 12), 0);
        ballRow.setForeground(new RippleDrawable(ballTint, null, ballInset));

        ballRow.setContentDescription(this.labels.ballTitle + ". " + this.labels.ballSubtitle);
        IconKind ballKind = IconKind.BALL;
        IconView ballIcon = new IconView(this.service, ballKind, 14.0f);
        ballIcon.setColor(Integer.valueOf(this.theme.textSecondary));

        // The icon slot is 48dp wide with an end margin of 52 − 48 = 4dp. The row has no side
        // margin, so the ball texts begin at 52dp like the caption and subtitle.
        LinearLayout.LayoutParams ballIconParams = new LinearLayout.LayoutParams(AnimationUtils.dpToPxInt(this.service, 48), AnimationUtils.dpToPxInt(this.service, 14));
        ballIconParams.setMarginEnd(this.cardInset - AnimationUtils.dpToPxInt(this.service, 48));
        ballRow.addView(ballIcon, ballIconParams);

        LinearLayout ballTexts = new LinearLayout(this.service);
        ballTexts.setOrientation(1);

        TextView ballTitle = new TextView(this.service);
        ballTitle.setText(this.labels.ballTitle);
        ballTitle.setTextSize(13.0f);
        ballTitle.setTextColor(Integer.valueOf(this.theme.textBody));

        ballTexts.addView(ballTitle);

        TextView ballSubtitle = new TextView(this.service);
        ballSubtitle.setText(this.labels.ballSubtitle);
        ballSubtitle.setTextSize(11.0f);
        ballSubtitle.setTextColor(Integer.valueOf(this.theme.textSecondary));
        ballSubtitle.setPadding(0, AnimationUtils.dpToPxInt(this.service, 1), 0, 0);

        ballTexts.addView(ballSubtitle);
        LinearLayout.LayoutParams ballTextsParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        ballTextsParams.setMarginEnd(AnimationUtils.dpToPxInt(this.service, 16));
        ballRow.addView(ballTexts, ballTextsParams);
        ballRow.setOnClickListener(new ActionClickListener(this, 6));

        ImageView image = new ImageView(this.service);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImportantForAccessibility(2);
        this.imageView = image;

        TextView placeholder = new TextView(this.service);
        placeholder.setGravity(17);
        placeholder.setTextSize(12.0f);
        placeholder.setTextColor(Integer.valueOf(this.theme.textBody));
        placeholder.setPadding(AnimationUtils.dpToPxInt(this.service, 12), AnimationUtils.dpToPxInt(this.service, 8), AnimationUtils.dpToPxInt(this.service, 12), AnimationUtils.dpToPxInt(this.service, 8));
        this.placeholderView = placeholder;

        FrameLayout imageFrame = new FrameLayout(this.service);
        // Hidden until setImage receives a non-null description.
        imageFrame.setVisibility(View.GONE);
        imageFrame.setBackgroundColor(Integer.valueOf(this.theme.inputSurface));
        imageFrame.setImportantForAccessibility(1);
        imageFrame.addView(this.imageView, new FrameLayout.LayoutParams(-1, -1));
        imageFrame.addView(this.placeholderView, new FrameLayout.LayoutParams(-1, -1));
        this.imageContainer = imageFrame;

        LinearLayout cardContent = new CardLayout(this, this.service);

        cardContent.setOrientation(1);
        // LinearLayout skips its own drawing by default when it has no background. Clearing the
        // flag lets the card body draw.
        cardContent.setWillNotDraw(false);
        cardContent.setPadding(0, AnimationUtils.dpToPxInt(this.service, 8), 0, 0);
        int sideMargin = AnimationUtils.dpToPxInt(this.service, 12);
        LinearLayout.LayoutParams ballRowParams = new LinearLayout.LayoutParams(-1, -2);
        ballRowParams.bottomMargin = AnimationUtils.dpToPxInt(this.service, 4);
        // Body order, top to bottom: ball row, input row, unlock section, action items, image
        // area, caption.
        cardContent.addView(ballRow, ballRowParams);
        LinearLayout.LayoutParams inputRowParams = new LinearLayout.LayoutParams(-1, -2);
        inputRowParams.setMargins(sideMargin, 0, sideMargin, AnimationUtils.dpToPxInt(this.service, 10));
        cardContent.addView(inputRow, inputRowParams);
        LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(-1, -2);
        sectionParams.setMargins(sideMargin, 0, sideMargin, AnimationUtils.dpToPxInt(this.service, 8));
        cardContent.addView(this.cardSectionLayout, sectionParams);

        // Action items are added last-to-first.
        Iterator iterator = new ReverseIterable(1, this.actionItems).iterator();
        while (true) {
            // Walks the underlying ListIterator backwards through the iterator's listIterator
            // field and stops when there is no previous element.
            ListIterator listIterator = ((ReverseIterator) iterator).listIterator;
            if (!listIterator.hasPrevious()) {
                break;
            }
            cardContent.addView((ActionItemView) listIterator.previous());
        }

        // The image area has a fixed 144dp height, so a tall bitmap is scaled down by FIT_CENTER
        // instead of growing the card.
        int imageHeight = AnimationUtils.dpToPxInt(this.service, 144);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(-1, imageHeight);
        imageParams.setMargins(AnimationUtils.dpToPxInt(this.service, 12), AnimationUtils.dpToPxInt(this.service, 8), AnimationUtils.dpToPxInt(this.service, 12), AnimationUtils.dpToPxInt(this.service, 8));
        Unit unit2 = Unit.INSTANCE;
        cardContent.addView(this.imageContainer, imageParams);
        cardContent.addView(this.captionView);
        // Starts GONE, so a fresh overlay shows only the capsule row. Only setMode(CARD) and
        // expandCard make it visible.
        ScrollView scroll = new ScrollView(this.service);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.setOverScrollMode(2);
        scroll.setVisibility(View.GONE);
        scroll.addView(cardContent);
        this.scrollView = scroll;
        this.panelHost = new CardContainer(this.service, this.theme, this.capsuleLayout, this.scrollView);
        // No height limit until one is set.
        this.heightLimit = Integer.MAX_VALUE;
        TouchInterceptLayout root = new TouchInterceptLayout(this, this.service);
        // Paddings of 12dp on each side, 4dp at the top and 16dp at the bottom. updateLayoutParams
        // adds exactly these amounts to the container extent to size the window. Clipping is
        // turned off so children may draw into the padding.
        root.setPadding(this.edgePadding, this.smallPadding, this.edgePadding, this.bottomPadding);
        root.setClipToPadding(false);
        root.setClipChildren(false);
        root.addView(this.panelHost, new FrameLayout.LayoutParams(-2, -2, 49));
        this.rootFrame = root;
        // Taken from the platform's scaled touch slop, so the drag threshold follows the device
        // density.
        this.touchSlop = ViewConfiguration.get(this.service).getScaledTouchSlop();
        this.displayMode = CardStyle.CAPSULE;
        this.dragOrigin = 800.0f;
        int overrideInset = AnimationUtils.dpToPxInt(this.service, 24);
        WidthOverride override = new WidthOverride();
        override.inset = overrideInset;
        this.widthOverride = override;
        this.anchor = Anchor.CENTRE;
        // Runs last, once inputField and sendButton both exist, so the send button starts disabled
        // for the empty field.
        updateSendState();
        cardContent.addOnLayoutChangeListener(new LayoutChangeListener(1, this));
    }

    /**
     * Returns whether a drag is in progress after handling the event. ACTION_DOWN always returns
     * false, moves return true once the slop is crossed, and ACTION_UP or ACTION_CANCEL end the
     * gesture and return false. Drag state lives in the overlay's fields, while positions,
     * animators and placement live in the CapsuleController reached through capsuleStore.
     */
    public static final boolean handleTouch(CapsuleOverlay overlay, MotionEvent motionEvent) {
        int slop = overlay.touchSlop;
        OverlayController capsuleController = (OverlayController) overlay.capsuleStore.owner;
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            overlay.downX = motionEvent.getRawX();
            overlay.downY = motionEvent.getRawY();
            overlay.swiping = false;

            // A drag can start only from the capsule row, never from the close or stop button and
            // never while inputLocked is set. Presses elsewhere leave tracking false, so later
            // moves are ignored.
            overlay.tracking = !overlay.inputLocked && isTouchInside(overlay.capsuleLayout, motionEvent) && !isTouchInside(overlay.closeButton, motionEvent) && !isTouchInside(overlay.stopButton, motionEvent);

            // A tracker left over from an earlier gesture is recycled before a new one is
            // obtained, so at most one exists.
            VelocityTracker oldTracker = overlay.velocityTracker;
            if (oldTracker != null) {
                oldTracker.recycle();
            }
            VelocityTracker newTracker;
            if (overlay.tracking) {
                newTracker = VelocityTracker.obtain();
                addMovement(newTracker, motionEvent);
            } else {
                newTracker = null;
            }
            overlay.velocityTracker = newTracker;
            // swiping was just reset, so the down is never claimed and clicks on the row's
            // children still work.
            return overlay.swiping;
        }

        if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (!overlay.tracking) {
                return false;
            }
            VelocityTracker moveTracker = overlay.velocityTracker;
            if (moveTracker != null) {
                addMovement(moveTracker, motionEvent);
            }

            // Offsets from the down point in raw screen pixels. Window moves during the drag
            // therefore do not feed back into them.
            float rawX = motionEvent.getRawX() - overlay.downX;
            float rawY = motionEvent.getRawY() - overlay.downY;

            if (!overlay.swiping) {
                float slopPx = slop;
                // Either axis can cross the threshold. With slop 24px, a move of dx = 30, dy = 5
                // starts the drag.
                if (Math.abs(rawX) > slopPx || Math.abs(rawY) > slopPx) {
                    overlay.swiping = true;
                    EdgeGestureState gestureState = capsuleController.gestureState;
                    CapsuleOverlay capsuleOverlay = capsuleController.capsule;
                    if (capsuleOverlay != null) {
                        // A pending snap animation or idle callback could move the window under
                        // the finger, so both are stopped when the drag begins.
                        ValueAnimator snapAnimator = capsuleController.runningAnimator;
                        if (snapAnimator != null) {
                            snapAnimator.cancel();
                        }
                        capsuleController.runningAnimator = null;
                        capsuleController.handler.removeCallbacks(capsuleController.tickRunnable);
                        if (gestureState.isActive()) {
                            capsuleController.onDragBegin();
                            // When the gesture state consumes this moment, an open card is
                            // collapsed, animated only if animators are globally enabled.
                            if (gestureState.consume(SystemClock.uptimeMillis())) {
                                capsuleOverlay.collapseCard(ValueAnimator.areAnimatorsEnabled(), new CompletionAction(1));
                            }
                        }
                        // Remember where the capsule centre starts, in screen coordinates.
                        ScreenBounds startBounds = capsuleController.getScreenMetrics();
                        int capsuleHeight = AnimationUtils.dpToPxInt(capsuleController.service, 48);
                        // startX is the capsule's left edge on screen: window x plus edgePadding
                        // plus its anchor offset in the container. startY is its vertical centre,
                        // because window y is an offset from the screen bottom. Both positions get
                        // the same starting point.
                        int frameLeft = capsuleOverlay.getLayoutParams().x + capsuleOverlay.edgePadding;
                        int startX = capsuleOverlay.computeAnchorX() + frameLeft;
                        int startY = startBounds.height - capsuleOverlay.getLayoutParams().y - capsuleOverlay.bottomPadding - capsuleHeight / 2;
                        capsuleController.dragPosition = capsuleController.pendingPosition = new IntPoint(startX, startY);
                    }
                }
            }

            if (overlay.swiping) {
                PhoneA11yService service = capsuleController.service;
                CapsuleOverlay capsuleOverlay = capsuleController.capsule;

                if (capsuleOverlay != null) {
                    IntPoint intPoint = capsuleController.pendingPosition;

                    if (intPoint != null) {
                        ScreenBounds screenMetrics = capsuleController.getScreenMetrics();
                        int screenBottom = screenMetrics.height;
                        int capsuleHeight = AnimationUtils.dpToPxInt(service, 48);
                        // pendingPosition stays fixed as the drag origin for the whole gesture.
                        // Only pinnedPosition follows the finger.
                        int newX = MathUtils.roundToInt(rawX) + intPoint.x;
                        int newY = MathUtils.roundToInt(rawY) + intPoint.y;
                        int margin = AnimationUtils.dpToPxInt(service, 12);
                        int topLimit = screenMetrics.top + margin;
                        int halfHeight = capsuleHeight / 2;
                        int minY = topLimit + halfHeight;

                        // Keeps the centre at least 12dp plus half the capsule from the top and
                        // from the bottom inset. The Math.max keeps the range valid on very short
                        // screens. At density 3, top 0, bottom 2400, inset 100, the centre stays
                        // within 108..2192.
                        int clampedY = Clamp.clampInt(newY, minY, Math.max(minY, screenBottom - screenMetrics.bottom - margin - halfHeight));

                        capsuleController.dragPosition = new IntPoint(newX, clampedY);

                        capsuleOverlay.getLayoutParams().x = capsuleController.computeCardX(capsuleOverlay);
                        // Inverts the startY formula. With bottom 2400, clampedY 1200, half height
                        // 72 and bottomPadding 48, y = 2400 − 1272 − 48 = 1080, and startY from y
                        // = 1080 gives 1200 again.
                        capsuleOverlay.getLayoutParams().y = (screenBottom - (halfHeight + clampedY)) - capsuleOverlay.bottomPadding;
                        capsuleController.updateLayout(capsuleOverlay.rootFrame, capsuleOverlay.getLayoutParams());
                    }
                }
            }

            return overlay.swiping;
        }

        // Other actions, such as extra pointers, leave the gesture state untouched.
        if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
            return overlay.swiping;
        }

        if (overlay.swiping) {
            VelocityTracker upTracker = overlay.velocityTracker;
            float xVelocity;
            // Velocity is measured only on ACTION_UP, in pixels per second. A cancelled drag gets
            // 0, so it never counts as a fling.
            if (upTracker != null && motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                addMovement(upTracker, motionEvent);
                upTracker.computeCurrentVelocity(1000);
                xVelocity = upTracker.getXVelocity();
            } else {
                xVelocity = 0.0f;
            }

            overlay.swiping = false;
            EdgeGestureState gestureState = capsuleController.gestureState;
            PhoneA11yService service = capsuleController.service;
            CapsuleOverlay capsuleOverlay = capsuleController.capsule;
            if (capsuleOverlay != null) {
                IntPoint position = capsuleController.dragPosition;
                if (position != null) {
                    int positionY = position.y;
                    int positionX = position.x;
                    // Both positions are cleared here so the next drag starts from fresh values.
                    capsuleController.dragPosition = null;
                    capsuleController.pendingPosition = null;
                    ScreenBounds bounds = capsuleController.getScreenMetrics();
                    int top = bounds.top;
                    int bottomInset = bounds.bottom;
                    int screenBottom = bounds.height;
                    int capsuleHeight = AnimationUtils.dpToPxInt(service, 48);
                    int width = capsuleOverlay.getCurrentWidth();
                    int screenRight = bounds.width;
                    int edgeThreshold = AnimationUtils.dpToPxInt(service, 32);
                    // Pixels by which the capsule's left edge has passed the screen's left edge,
                    // and by which its right edge has passed the screen's right edge. Negative
                    // means still inside.
                    int leftOverflow = -positionX;
                    int rightOverflow = positionX + width - screenRight;

                    // Dock to a side when dragged far enough past it or flung towards it.
                    Side side;
                    // Docks left when leftOverflow reaches the threshold, or when any overflow
                    // comes with a left fling of at least 1200 px/s; the right side mirrors this.
                    // At density 3 the threshold is 96px: positionX −100 docks left, and positionX
                    // −20 docks left only if xVelocity ≤ −1200.
                    if (leftOverflow < edgeThreshold && (leftOverflow <= 0 || !(xVelocity <= -1200.0f))) {
                        if (rightOverflow < edgeThreshold && (rightOverflow <= 0 || !(xVelocity >= 1200.0f))) {
                            side = null;
                        } else {
                            side = Side.RIGHT;
                        }
                    } else {
                        side = Side.LEFT;
                    }

                    Anchor target;
                    if (side != null) {
                        switch (side) {
                            case LEFT:
                                target = Anchor.LEFT;
                                break;
                            case RIGHT:
                                target = Anchor.RIGHT;
                                break;
                            default:
                                Failures.noWhenBranchMatched();
                                return false;
                        }
                    } else {
                        int currentWidth = capsuleOverlay.getCurrentWidth();
                        int anchorMargin = AnimationUtils.dpToPxInt(service, 12);
                        // A fast fling that did not overflow an edge picks the LEFT or RIGHT
                        // anchor by direction and does not dock.
                        if (Math.abs(xVelocity) >= 1200.0f) {
                            if (xVelocity < 0.0f) {
                                target = Anchor.LEFT;
                            } else {
                                target = Anchor.RIGHT;
                            }
                        } else {
                            // Pick the anchor whose resting position is closest to the drop point.
                            Iterator<?> anchors = Anchor.getEntries().iterator();
                            if (!anchors.hasNext()) {
                                Failures.noSuchElement();
                                return false;
                            }
                            Object nearest = anchors.next();
                            if (anchors.hasNext()) {
                                int bestDistance = Math.abs(AnchorPositions.leftFor((Anchor) nearest, bounds, currentWidth, anchorMargin) - positionX);
                                do {
                                    Object candidate = anchors.next();
                                    int distance = Math.abs(AnchorPositions.leftFor((Anchor) candidate, bounds, currentWidth, anchorMargin) - positionX);
                                    if (bestDistance > distance) {
                                        bestDistance = distance;
                                        nearest = candidate;
                                    }
                                } while (anchors.hasNext());
                            }
                            target = (Anchor) nearest;
                        }
                    }

                    int margin = AnimationUtils.dpToPxInt(service, 12);
                    int usableBottom = screenBottom - bottomInset;
                    int usableHeight = usableBottom - top;
                    float fraction;
                    // The drop height is saved as a fraction of the usable height. At density 3
                    // with top 0, bottom 2400 and inset 100, usable height is 2300 and a centre at
                    // 1200 stores 1200 / 2300 ≈ 0.52. A non-positive usable height falls back to
                    // 0.72.
                    if (usableHeight <= 0) {
                        fraction = 0.72f;
                    } else {
                        int halfHeight = capsuleHeight / 2;
                        int minY = top + margin + halfHeight;
                        fraction = (float) (Clamp.clampInt(positionY, minY, Math.max(minY, usableBottom - margin - halfHeight)) - top) / usableHeight;
                    }
                    capsuleController.placement = new CapsulePlacement(target, fraction);
                    SharedPreferences preferences = capsuleController.prefs;
                    // The anchor name and fraction are stored under "capsuleAnchor" and
                    // "capsuleY". apply() writes asynchronously, so the in-memory placement above
                    // is what takes effect at once.
                    preferences.edit().putString("capsuleAnchor", target.name()).putFloat("capsuleY", fraction).apply();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (gestureState.armed) {
                        gestureState.held = false;
                        gestureState.release(uptimeMillis);
                    }
                    FloatingBallController dock;
                    // Docks only when a side was chosen, the controller is not locked, a dock
                    // exists and the gesture state allows it. Otherwise the capsule re-anchors in
                    // place.
                    if (side != null && !capsuleController.locked && (dock = capsuleController.ensureBall()) != null && gestureState.allowsDock(SystemClock.uptimeMillis())) {
                        ScreenBounds dockBounds = (ScreenBounds) dock.boundsProvider.invoke();
                        int dockSize = dock.outerSize;
                        int dockMargin = dock.edgeInset;
                        int dockMinY = dockBounds.top + dockMargin;
                        int dockMaxY = Math.max(dockMinY, dockBounds.height - dockBounds.bottom - dockMargin - dockSize);
                        // Maps the drop centre to the dock's top edge within its allowed range and
                        // clamps it to 0..1. When the range is empty, the dock goes to its top.
                        float dockFraction = dockMaxY <= dockMinY ? 0.0f : Clamp.clampFloat((float) (positionY - dockSize / 2 - dockMinY) / (dockMaxY - dockMinY), 0.0f, 1.0f);
                        dock.savePosition(new DockPosition(side, dockFraction));
                        capsuleController.expandToBall(ValueAnimator.areAnimatorsEnabled());
                        capsuleController.onDragFinished();
                    } else {
                        capsuleOverlay.setAnchor(target);
                        capsuleController.applyPlacement();
                        capsuleController.onDragFinished();
                    }
                }
            }
        }
        // Reached for every ACTION_UP or ACTION_CANCEL that did not return earlier. It stops
        // tracking and releases the tracker.
        overlay.tracking = false;

        VelocityTracker finishedTracker = overlay.velocityTracker;
        if (finishedTracker != null) {
            finishedTracker.recycle();
        }
        overlay.velocityTracker = null;

        return overlay.swiping;
    }

    /**
     * Switches to CARD and animates the container rect from the collapsed capsule, or from its
     * current rect during an interrupted expansion, to the full card over 340ms. Alpha and chevron
     * turn start from their current values if the body is already showing, so reversing a collapse
     * mid-way does not jump.
     */
    public static void expandCard(CapsuleOverlay overlay, boolean animated) {
        int offset = 0;
        CompletionAction onExpanded = new CompletionAction(0);
        View scroll = overlay.scrollView;
        CardContainer container = overlay.panelHost;
        ValueAnimator valueAnimator = overlay.runningAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            overlay.runningAnimator = null;
        }
        boolean wasVisible = scroll.getVisibility() == View.VISIBLE;
        float alpha = wasVisible ? scroll.getAlpha() : 0.0f;
        float turn = wasVisible ? overlay.chevronIcon.getTurn() : 180.0f;
        // The current rect is reused only when the body is visible and the container is already
        // card-wide. Otherwise the animation starts from a freshly computed capsule strip.
        boolean keepRect = wasVisible && container.getExtentW() == overlay.widthBase;
        overlay.displayMode = CardStyle.CARD;
        scroll.setAlpha(alpha);
        scroll.setVisibility(View.VISIBLE);
        // The card height is the measured body height, capped so the body never exceeds maxCardH
        // minus the chrome. For example, chrome 48, maxCardH 500 and a measured body of 600 give
        // min(600, 452) + 48 = 500. A negative room counts as 0.
        int chromeHeight = container.minHeight - container.padding;
        View content = container.scrollView;
        content.measure(View.MeasureSpec.makeMeasureSpec(container.cardW, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredHeight = content.getMeasuredHeight();
        int room = container.maxCardH - chromeHeight;
        int cardHeight = Math.min(measuredHeight, room < 0 ? 0 : room) + chromeHeight;
        container.setExtent(overlay.widthBase, cardHeight);
        RectF startRect;
        if (keepRect) {
            startRect = new RectF(container.getRect());
        } else {
            // Start from the collapsed capsule at its current anchor.
            int currentWidth = overlay.getCurrentWidth();
            int extentW = overlay.widthBase;
            // Same offsets as computeAnchorX, but against widthBase, which becomes the container
            // width now. With widthBase 900 and width 480, CENTRE gives 210 and RIGHT gives 420.
            switch (overlay.anchor) {
                case LEFT:
                    break;
                case CENTRE:
                    offset = (extentW - currentWidth) / 2;
                    break;
                case RIGHT:
                    offset = extentW - currentWidth;
                    break;
                default:
                    Failures.noWhenBranchMatched();
                    return;
            }
            float left = offset;
            float extentH = container.getExtentH();
            // The starting strip sits at the bottom of the new extent, so the card grows upward
            // from where the capsule was.
            startRect = new RectF(left, extentH - overlay.collapsedHeight, currentWidth + left, extentH);
        }
        container.setRect(startRect);
        // The window is resized to the full card before the animation starts, so every animated
        // frame fits inside it.
        overlay.updateLayoutParams();
        float lift = AnimationUtils.dpToPx(overlay.service, 6.0f);
        overlay.animateRect(new RectF(0.0f, 0.0f, overlay.widthBase, cardHeight), 340L, AnimConfig.STANDARD, animated, new ExpandProgress(overlay, alpha, lift, turn), new ModeEndAction(overlay, onExpanded, 1));
    }

    /**
     * Uses half-open screen bounds, left and top inclusive, right and bottom exclusive. A view
     * that is not shown never matches.
     */
    public static boolean isTouchInside(View view, MotionEvent motionEvent) {
        if (view.isShown()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if (motionEvent.getRawX() >= location[0] && motionEvent.getRawX() < view.getWidth() + location[0] && motionEvent.getRawY() >= location[1] && motionEvent.getRawY() < view.getHeight() + location[1]) {
                return true;
            }
        }
        return false;
    }

    // Feeds the event to the tracker in raw screen coordinates.
    public static void addMovement(VelocityTracker velocityTracker, MotionEvent motionEvent) {
        // The copy's location is replaced with raw screen coordinates, so velocity is measured in
        // screen space while the window moves. The copy is recycled after use and the caller's
        // event is left unchanged.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        obtain.setLocation(motionEvent.getRawX(), motionEvent.getRawY());
        velocityTracker.addMovement(obtain);
        obtain.recycle();
    }

    /**
     * Snapshots the current rect as the start. When animation is off, whether by the argument or
     * globally, it jumps to the end, calls onProgress with 1 and then onEnd synchronously.
     * Otherwise a 0..1 ValueAnimator drives the rect and is stored in runningAnimator.
     */
    public final void animateRect(RectF rectF, long duration, Interpolator interpolator, boolean animated, Function1 onProgress, kotlin.jvm.functions.Function0 onEnd) {
        CardContainer container = panelHost;
        RectF startRect = new RectF(container.getRect());
        if (!animated || !ValueAnimator.areAnimatorsEnabled()) {
            container.setRect(rectF);
            if (onProgress != null) {
                onProgress.invoke(1.0f);
            }
            onEnd.invoke();
            return;
        }
        RectF frameRect = new RectF();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(duration);
        ofFloat.setInterpolator(interpolator);
        ofFloat.addUpdateListener(new RectUpdateListener(frameRect, startRect, rectF, this, onProgress, 0));
        ofFloat.addListener(new AnimEndListener(this, onEnd, 1));
        ofFloat.start();
        this.runningAnimator = ofFloat;
    }

    /**
     * The field is cleared before cancelling, and setMode then snaps the views to the settled
     * layout of the current mode.
     */
    public final void cancelAnimation() {
        ValueAnimator valueAnimator = this.runningAnimator;
        this.runningAnimator = null;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        setMode(this.displayMode);
    }

    /**
     * Does nothing visual outside CARD, but onDone still runs right away, so callers can always
     * rely on it. Otherwise it animates from the current rect, alpha and chevron turn down to a
     * capsule-width strip at the anchor offset along the extent's bottom edge.
     */
    public final void collapseCard(boolean animated, Function0 onDone) {
        if (this.displayMode != CardStyle.CARD) {
            onDone.invoke();
            return;
        }

        ValueAnimator valueAnimator = this.runningAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.runningAnimator = null;
        }

        int currentWidth = getCurrentWidth();
        float anchorX = computeAnchorX();
        float extentH = panelHost.getExtentH();
        float alpha = scrollView.getAlpha();
        float turn = chevronIcon.getTurn();

        RectF rectF = new RectF(anchorX, extentH - this.collapsedHeight, anchorX + currentWidth, extentH);

        animateRect(rectF, 340L, AnimConfig.STANDARD, animated,
                new CollapseAnimListener(this, alpha, turn),
                new ModeEndAction(this, onDone, 0));
    }

    /**
     * Zero or negative override values count as no override. For example, an override of 0 with
     * widthBase 600 returns 600.
     */
    public final int getCurrentWidth() {
        Integer width = widthOverride.value;
        if (width.intValue() <= 0) {
            width = null;
        }
        if (width != null) {
            return width;
        }
        return widthBase;
    }

    /**
     * Throws when layoutParams has not been assigned. Callers that may run before that should
     * check the field, as updateLayoutParams does.
     */
    public final WindowManager.LayoutParams getLayoutParams() {
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        if (layoutParams != null) {
            return layoutParams;
        }
        Checks.throwUninitialized("params");
        throw null;
    }

    /**
     * Animates the card to fit its content over 240ms. The extent takes the larger of the target
     * and current heights, so a shrinking card animates inside the old window. The target rect is
     * bottom-aligned within that extent. When neither the height nor the width has changed,
     * nothing happens.
     */
    public final void resizeToContent(boolean animated) {
        CardContainer container = panelHost;
        int chromeHeight = container.minHeight - container.padding;
        View view = container.scrollView;
        view.measure(View.MeasureSpec.makeMeasureSpec(container.cardW, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, 0));
        int targetHeight = Math.min(view.getMeasuredHeight(), Math.max((container.maxCardH - chromeHeight), 0)) + chromeHeight;

        if (targetHeight != MathUtils.roundToInt(container.getRect().height()) || container.getExtentW() != widthBase) {
            container.setExtent(widthBase, Math.max(targetHeight, MathUtils.roundToInt(container.getRect().height())));
            updateLayoutParams();

            float extentH = container.getExtentH();
            RectF rectF = new RectF(0.0f, extentH - targetHeight, widthBase, extentH);

            animateRect(rectF, 240L, AnimConfig.DECELERATE, animated, null, new ResizeEndAction(this, 1));
        }
    }

    /**
     * An unchanged anchor is a no-op. The layout is re-applied at once only when nothing is
     * animating and the container has been sized; otherwise the new value is picked up by the next
     * layout pass.
     */
    public final void setAnchor(Anchor anchor) {
        if (this.anchor != anchor) {
            this.anchor = anchor;
            if (this.runningAnimator == null && (this.panelHost.getExtentW() > 0)) {
                setMode(this.displayMode);
            }
        }
    }

    /**
     * A null bitmap shows the description text as a placeholder instead. A null description hides
     * the whole image area even when a bitmap is given, and it also becomes the area's content
     * description.
     */
    public final void setImage(Bitmap bitmap, String str) {
        ImageView imageView = this.imageView;
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);

        String text = str == null ? "" : str;
        TextView textView = this.placeholderView;
        textView.setText(text);
        textView.setVisibility(bitmap == null ? View.VISIBLE : View.GONE);

        FrameLayout frameLayout = this.imageContainer;
        frameLayout.setContentDescription(str);
        frameLayout.setVisibility(str == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Applies a mode with no animation. It clears clipping, restores full capsule-row opacity,
     * sets the body's visibility, alpha and chevron for the mode, and sizes the extent and rect
     * together at the origin. In CAPSULE the extent equals the capsule width, so computeAnchorX
     * returns 0 for every anchor.
     */
    public final void setMode(CardStyle mode) {
        this.runningAnimator = null;
        CardContainer container = panelHost;
        container.clipBounds = null;
        container.measureContent();
        container.layoutContent();
        this.capsuleLayout.setAlpha(1.0f);
        this.displayMode = mode;

        int currentWidth = getCurrentWidth();
        switch (mode) {
            case CAPSULE: {
                View view = this.scrollView;
                view.setVisibility(View.GONE);
                view.setAlpha(0.0f);
                view.setTranslationY(0.0f);
                this.chevronIcon.setTurn(180.0f);

                int height = this.collapsedHeight;
                container.setExtent(currentWidth, height);
                container.updateRect(0.0f, 0.0f, currentWidth, height);
                break;
            }
            case CARD: {
                View view2 = this.scrollView;
                view2.setVisibility(View.VISIBLE);
                view2.setAlpha(1.0f);
                view2.setTranslationY(0.0f);
                this.chevronIcon.setTurn(360.0f);

                int chromeHeight = container.minHeight - container.padding;
                View content = container.scrollView;
                content.measure(View.MeasureSpec.makeMeasureSpec(container.cardW, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, 0));
                int cardHeight = Math.min(content.getMeasuredHeight(), Math.max((container.maxCardH - chromeHeight), 0)) + chromeHeight;

                container.setExtent(widthBase, cardHeight);
                container.updateRect(0.0f, 0.0f, widthBase, cardHeight);
                break;
            }
            default:
                Failures.noWhenBranchMatched();
                return;
        }
        updateLayoutParams();
    }

    /**
     * Collapses at once to the capsule, clips drawing to that full rect, then shrinks the visible
     * rect to a handle-sized square at the chosen end and hides the row's content. With a 0..480
     * rect and a 144px handle, RIGHT gives 336..480 and LEFT gives 0..144.
     */
    public final void snapToEdge(Side side) {
        ValueAnimator valueAnimator = this.runningAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.runningAnimator = null;
        }
        setMode(CardStyle.CAPSULE);
        CardContainer container = panelHost;
        RectF rectF = new RectF(container.getRect());
        container.clipBounds = new RectF(rectF);
        container.measureContent();
        container.layoutContent();
        int left = MathUtils.roundToInt(rectF.left);
        int right = MathUtils.roundToInt(rectF.right);
        int size = this.handleSize;
        float f = side == Side.RIGHT ? right - size : left;
        container.updateRect(f, 0.0f, size + f, this.collapsedHeight);
        this.capsuleLayout.setAlpha(0.0f);
    }

    /**
     * Left offset of the capsule within the container. With extent 900 and width 480, CENTRE gives
     * 210 and RIGHT gives 420. Integer division rounds odd gaps down.
     */
    public final int computeAnchorX() {
        Anchor current = anchor;
        int extentW = panelHost.getExtentW();
        int currentWidth = getCurrentWidth();
        int offset = 0;
        switch (current) {
            case LEFT:
                break;
            case CENTRE:
                offset = (extentW - currentWidth) / 2;
                break;
            case RIGHT:
                offset = extentW - currentWidth;
                break;
            default:
                Failures.noWhenBranchMatched();
                return 0;
        }
        return offset;
    }

    /**
     * Whitespace-only text counts as empty. Empty input gives a transparent disc, secondary ink
     * and a disabled button; any other text uses the send colours and enables it.
     */
    public final void updateSendState() {

        Editable editable = inputField.getText();
        boolean isEmpty = true;
        if (editable != null && !TextUtils2.isBlank(editable)) {
            isEmpty = false;
        }

        boolean z = !isEmpty;

        CircleButton circleButton = sendButton;
        circleButton.setDisc(z ? theme.sendColor : 0);
        circleButton.setInk(z ? theme.onSendColor : theme.textSecondary);
        circleButton.setEnabled(z);
    }

    /**
     * Width in pixels for a capsule showing this state. It adds the title width to fixed dp
     * allowances, rounds up to an 8dp step and clamps the result. At density 2, a 60dp title with
     * lock, no chevron and not compact gives 48 + 60 + 20 + 106 = 234dp = 468px, which rounds up
     * to 480px.
     */
    public final int measureItemWidth(CapsuleState state) {
        float density = service.getResources().getDisplayMetrics().density;

        float textWidth = titleView.getPaint().measureText(state.line) / density;

        boolean withLock = state.unlocked && !state.stopped;
        // In CARD mode the chevron is always counted, because the expanded header shows it.
        boolean withChevron = state.expandable || displayMode == CardStyle.CARD;

        float currentDp = 48.0f + textWidth;

        if (withLock) currentDp += 20.0f;
        if (withChevron) currentDp += 20.0f;

        currentDp += state.stopped ? 20.0f : 106.0f;

        float paddedPx = currentDp * density;

        // Round up to an 8dp grid.
        float step = 8.0f * density;
        int snappedWidth = MathUtils.roundToInt((float) Math.ceil(paddedPx / step) * step);

        int minWidth = MathUtils.roundToInt(120.0f * density);
        // The upper bound is the smaller of the screen width less 24dp and 400dp, and it is never
        // below 120dp. At density 2 on a 1080px screen, min(1032, 800) = 800, so widths fall in
        // 240..800.
        int maxWidth = Math.min(screenWidth - MathUtils.roundToInt(24.0f * density), MathUtils.roundToInt(400.0f * density));
        int floorWidth = MathUtils.roundToInt(120.0f * density);

        return Clamp.clampInt(snappedWidth, minWidth, maxWidth < floorWidth ? floorWidth : maxWidth);
    }

    /**
     * Window size is the container extent plus the root frame's paddings. With a 900×500 extent,
     * 12dp sides, 4dp top and 16dp bottom at density 2, the window is 948×540. Listeners hear only
     * actual changes.
     */
    public final void updateLayoutParams() {
        if (this.layoutParams != null) {
            int extentW = (this.edgePadding * 2) + this.panelHost.getExtentW();
            int extentH = this.panelHost.getExtentH() + this.smallPadding + this.bottomPadding;

            if (getLayoutParams().width != extentW || getLayoutParams().height != extentH) {
                getLayoutParams().width = extentW;
                getLayoutParams().height = extentH;
                this.onLayoutChanged.invoke();
            }
        }

    }

}
